/*
 * Holds a URL, a callback URL and an installed flag and moves them through an Android Parcel.
 * There is no Parcel constructor, so CREATOR builds an empty bean and fills its fields in place.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JsWexinJumpBean implements Parcelable  {

    public String url;
    public String callbackUrl;
    public boolean isWXInstalled;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(callbackUrl);
        dest.writeByte((byte) (this.isWXInstalled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<JsWexinJumpBean> CREATOR = new Creator<JsWexinJumpBean>() {

        @Override
        public JsWexinJumpBean createFromParcel(Parcel in) {
            // Reads follow writeToParcel's order: url, then callbackUrl, then the flag byte.
            JsWexinJumpBean bean = new JsWexinJumpBean();
            bean.url = in.readString();
            bean.callbackUrl = in.readString();
            // The flag was written as byte 1 or 0, so comparing with zero restores the boolean.
            bean.isWXInstalled = in.readByte() != 0;
            return bean;
        }

        @Override
        public JsWexinJumpBean[] newArray(int size) {
            return new JsWexinJumpBean[size];
        }
    };
}
