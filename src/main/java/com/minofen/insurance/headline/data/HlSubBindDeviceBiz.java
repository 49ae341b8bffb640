/*
 * Wraps a single push id, the field commented as the device's unique code, so it can be carried
 * through an Android Parcel as one string. writeToParcel and the Parcel constructor must stay in
 * step if fields are added. Both writeToParcel and CREATOR.createFromParcel first hand the call to
 * PatchProxy and use its outcome when it reports the call as supported.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HlSubBindDeviceBiz implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public String jpushId;//String	设备唯一码


    public HlSubBindDeviceBiz(String jpushId) {
        this.jpushId = jpushId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3004, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        dest.writeString(this.jpushId);
    }

    public HlSubBindDeviceBiz(Parcel in) {
        // A null jpushId written by writeString is read back as null.
        this.jpushId = in.readString();
    }

    public static final Parcelable.Creator<HlSubBindDeviceBiz> CREATOR = new Parcelable.Creator<HlSubBindDeviceBiz>() {
        @Override
        public HlSubBindDeviceBiz createFromParcel(Parcel source) {
            // When the proxy handles creation, its result is returned as it is and this method
            // does not read the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3005, new Class[]{Parcel.class}, HlSubBindDeviceBiz.class);
            if (result.isSupported) {
                return (HlSubBindDeviceBiz) result.result;
            }

            return new HlSubBindDeviceBiz(source);
        }

        @Override
        public HlSubBindDeviceBiz[] newArray(int size) {
            return new HlSubBindDeviceBiz[size];
        }
    };
}
