/*
 * Parcelable pair of a FloorServiceInfo and a code string. writeToParcel stores the info and then
 * the code, the Parcel constructor reads them back in that order, and CREATOR wraps that
 * constructor behind the PatchProxy hook. Either field may be null, both when built with the
 * no-argument constructor and after a round trip.
 */
package com.minofen.insurance.homepage.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FloorServiceInfoContainCode implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FloorServiceInfo info;
    public String code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // When a patch supports this call nothing is written here, so the Parcel contents depend
        // wholly on the patched code.
        if (PatchProxy.proxy(new Object[]{dest,flags}, this,
                changeQuickRedirect, false, 4069, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        // writeParcelable records the class name before the contents, which is why the reader
        // needs FloorServiceInfo's class loader; a null info is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.info, flags);
        dest.writeString(this.code);
    }

    public FloorServiceInfoContainCode() {
    }

    /**
     * Same order as writeToParcel: info first, code second.
     */
    public FloorServiceInfoContainCode(Parcel in) {
        this.info = in.readParcelable(FloorServiceInfo.class.getClassLoader());
        this.code = in.readString();
    }

    public static final Creator<FloorServiceInfoContainCode> CREATOR = new Creator<FloorServiceInfoContainCode>() {

        // Passes the Creator itself as the PatchProxy receiver and otherwise delegates to the
        // Parcel constructor.
        @Override
        public FloorServiceInfoContainCode createFromParcel(Parcel source) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 4070, new Class[]{Parcel.class}, FloorServiceInfoContainCode.class);
            if (proxyResult.isSupported) {
                return (FloorServiceInfoContainCode) proxyResult.result;
            }
            return new FloorServiceInfoContainCode(source);
        }

        @Override
        public FloorServiceInfoContainCode[] newArray(int size) {
            return new FloorServiceInfoContainCode[size];
        }
    };

}
