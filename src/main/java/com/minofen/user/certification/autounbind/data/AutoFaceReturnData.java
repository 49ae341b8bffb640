/*
 * Carries a single integer result between components by writing it to an Android Parcel and
 * rebuilding it through the static CREATOR. writeToParcel and the Parcel constructor must stay in
 * step: each handles exactly one int, so a field added to one must be added to the other in the
 * same position.
 */
package com.minofen.user.certification.autounbind.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AutoFaceReturnData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the hot-patch proxy reports that it handled the call, the method returns before
        // writing the int.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16321, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AutoFaceReturnData() {
    }

    public AutoFaceReturnData(Parcel in) {
        this.result = in.readInt();
    }

    public static final Creator<AutoFaceReturnData> CREATOR = new Creator<AutoFaceReturnData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AutoFaceReturnData read(Parcel source) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16322, new Class[]{Parcel.class}, AutoFaceReturnData.class);
            // Falls back to the Parcel constructor unless the proxy supplied a replacement object.
            return patchProxyResult.isSupported ? (AutoFaceReturnData) patchProxyResult.result : new AutoFaceReturnData(source);
        }

        @Override
        public AutoFaceReturnData[] newArray(int size) {
            return new AutoFaceReturnData[size];
        }

        @Override
        public AutoFaceReturnData createFromParcel(Parcel source) {
            return read(source);
        }
    };

}
