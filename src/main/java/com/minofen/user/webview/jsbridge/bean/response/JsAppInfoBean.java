/*
 * Collects app and device details as ten public string fields and moves them through a Parcel. The
 * fields are written and read in one fixed order, which differs from their declaration order.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JsAppInfoBean  implements Parcelable {
    public String appVersion;//app版本名
    public String channelId;//渠道号
    public String bizOrigin;//app名称
    public String brand;//品牌名称
    public String platform;//系统类型
    public String osVersion;//操作系统版本
    public String deviceId;//设备唯一ID标识
    public String Manufacturer;//手机制造商
    public String H5BridgeVersion;//js桥版本
    public String isWiFi;//是否连接wifi
    /**
     * Leaves every field null for code that fills the public fields one by one.
     */
    public JsAppInfoBean() {
    }

    /**
     * Reads H5BridgeVersion before Manufacturer, matching writeToParcel rather than the field
     * declarations. Any new field must be added at the same position on both sides.
     */
    public JsAppInfoBean(Parcel in) {
        appVersion = in.readString();
        channelId = in.readString();
        bizOrigin = in.readString();
        brand = in.readString();
        platform = in.readString();
        osVersion = in.readString();
        deviceId = in.readString();
        H5BridgeVersion = in.readString();
        Manufacturer = in.readString();
        isWiFi = in.readString();
    }

    public static final Creator<JsAppInfoBean> CREATOR = new Creator<JsAppInfoBean>() {
        @Override
        public JsAppInfoBean createFromParcel(Parcel in) {
            return new JsAppInfoBean(in);
        }

        @Override
        public JsAppInfoBean[] newArray(int size) {
            return new JsAppInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString here pairs with one readString in the Parcel constructor, so ten values are
     * written and ten are read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appVersion);
        dest.writeString(channelId);
        dest.writeString(bizOrigin);
        dest.writeString(brand);
        dest.writeString(platform);
        dest.writeString(osVersion);
        dest.writeString(deviceId);
        dest.writeString(H5BridgeVersion);
        dest.writeString(Manufacturer);
        dest.writeString(isWiFi);
    }

}
