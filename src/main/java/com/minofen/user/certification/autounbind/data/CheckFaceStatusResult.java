/*
 * Adds a string result to the fields ResponseBase carries, and makes the whole response
 * Parcelable. The parent's fields are written first and read first (super(in) runs before
 * readString), so both sides of the Parcel agree on layout. Reordering either call would shift
 * every later read.
 */
package com.minofen.user.certification.autounbind.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class CheckFaceStatusResult extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported proxy result skips both the parent write and the string write.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16323, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeString accepts a null result, and readString returns it as null on the other side.
        dest.writeString(this.result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CheckFaceStatusResult() {
    }

    public CheckFaceStatusResult(Parcel in) {
        super(in);
        this.result = in.readString();
    }

    public static final Parcelable.Creator<CheckFaceStatusResult> CREATOR = new Parcelable.Creator<CheckFaceStatusResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckFaceStatusResult read(Parcel source) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16324, new Class[]{Parcel.class}, CheckFaceStatusResult.class);
            // Uses the patched object when one is returned, and otherwise decodes from the Parcel.
            return patchProxyResult.isSupported ? (CheckFaceStatusResult) patchProxyResult.result : new CheckFaceStatusResult(source);
        }

        @Override
        public CheckFaceStatusResult[] newArray(int size) {
            return new CheckFaceStatusResult[size];
        }

        @Override
        public CheckFaceStatusResult createFromParcel(Parcel source) {
            return read(source);
        }
    };

}
