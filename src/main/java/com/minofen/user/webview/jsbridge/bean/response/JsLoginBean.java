/*
 * Holds a login request's origin and the URL to return to after login, and carries them between
 * Android components as a Parcelable; CREATOR rebuilds it through the parcel constructor.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * JsBridge 调用跳转登陆功能，提供入参
 */
public class JsLoginBean implements Parcelable {
    //跳转的来源
    public String bizOrigin;
    //登陆结束时，回调H5的页面地址
    public String url;

    public JsLoginBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, url then bizOrigin; a mismatch would
     * swap the two values.
     */
    protected JsLoginBean(Parcel in) {
        url = in.readString();
        bizOrigin = in.readString();
    }

    public static final Creator<JsLoginBean> CREATOR = new Creator<JsLoginBean>() {
        @Override
        public JsLoginBean createFromParcel(Parcel in) {
            return new JsLoginBean(in);
        }

        @Override
        public JsLoginBean[] newArray(int size) {
            return new JsLoginBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(bizOrigin);
    }
}
