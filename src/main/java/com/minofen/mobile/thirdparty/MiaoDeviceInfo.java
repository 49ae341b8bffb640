/*
 * Moves three strings (deviceSn, deviceId, extraInfo) between components as a Parcelable.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two must change together. The patchable methods first
 * consult PatchProxy with the shared static changeQuickRedirect and return early when it reports
 * the call as supported.
 */
package com.minofen.mobile.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The type Miao device info.
 */
public class MiaoDeviceInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deviceSn;

    public String deviceId;

    public String extraInfo;

    /**
     * Instantiates a new Miao device info.
     */

    public MiaoDeviceInfo() {
        super();
    }

    /**
     * 初始化反序列化对象.
     **/
    public MiaoDeviceInfo(Parcel in) {
        // Reads in the order writeToParcel writes: deviceSn, deviceId, extraInfo. Swapping any two
        // would put values into the wrong fields without any error.
        deviceSn = in.readString();
        deviceId = in.readString();
        extraInfo =  in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 9193, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(deviceSn);
        dest.writeString(deviceId);
        dest.writeString(extraInfo);
    }

    /**
     * 用于反序列化时创建新对象.
     **/
    public static final Creator<MiaoDeviceInfo> CREATOR = new Creator<MiaoDeviceInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MiaoDeviceInfo createFromParcel(Parcel in) {
            // When the proxy supports the call, its result replaces the object; otherwise the
            // Parcel constructor reads the three fields.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9194, new Class[]{Parcel.class}, MiaoDeviceInfo.class);
            if (result.isSupported) {
                return (MiaoDeviceInfo) result.result;
            }
            return new MiaoDeviceInfo(in);
        }

        @Override
        public MiaoDeviceInfo[] newArray(int size) {
            return new MiaoDeviceInfo[size];
        }
    };
}
