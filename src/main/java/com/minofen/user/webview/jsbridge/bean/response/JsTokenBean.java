/*
 * Wraps a single token string so it can pass through an Android Parcel. writeToParcel and the
 * Parcel constructor each handle just that one string.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取token 所需返回bean
 */
public class JsTokenBean implements Parcelable {

    public String token;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    public JsTokenBean() {
    }

    public JsTokenBean(Parcel in) {
        // A null token written by writeString reads back as null.
        token = in.readString();
    }

    public static final Creator<JsTokenBean> CREATOR = new Creator<JsTokenBean>() {
        @Override
        public JsTokenBean createFromParcel(Parcel in) {
            return new JsTokenBean(in);
        }

        @Override
        public JsTokenBean[] newArray(int size) {
            return new JsTokenBean[size];
        }
    };
}
