/*
 * Pairs the ResponseBase fields with a nested CheckIdNumberStatusResultDto and carries both
 * through a Parcel. writeToParcel writes the parent fields and then the nested object through
 * writeParcelable. The Parcel constructor reads them in that same order. CREATOR routes
 * createFromParcel through read so the patch proxy can intercept decoding.
 */
package com.minofen.user.certification.autounbind.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class CheckIdNumberIsBinderResult extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CheckIdNumberStatusResultDto result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16325, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeParcelable records the nested object's class name ahead of its data, which is how
        // readParcelable finds its CREATOR. A null result is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CheckIdNumberIsBinderResult() {
    }

    public CheckIdNumberIsBinderResult(Parcel in) {
        super(in);
        // The Dto's class loader is passed so its class can be resolved when the Parcel is
        // unmarshalled.
        this.result = in.readParcelable(CheckIdNumberStatusResultDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<CheckIdNumberIsBinderResult> CREATOR = new Parcelable.Creator<CheckIdNumberIsBinderResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckIdNumberIsBinderResult read(Parcel source) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16326, new Class[]{Parcel.class}, CheckIdNumberIsBinderResult.class);
            return patchProxyResult.isSupported ? (CheckIdNumberIsBinderResult) patchProxyResult.result : new CheckIdNumberIsBinderResult(source);
        }

        @Override
        public CheckIdNumberIsBinderResult[] newArray(int size) {
            return new CheckIdNumberIsBinderResult[size];
        }

        @Override
        public CheckIdNumberIsBinderResult createFromParcel(Parcel source) {
            return read(source);
        }
    };

}
