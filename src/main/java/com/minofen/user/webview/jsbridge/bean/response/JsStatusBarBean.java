/*
 * Carries two strings for the status bar, a background color and a text style, through an Android
 * Parcel. writeToParcel writes them in field order, and the Parcel constructor, which CREATOR
 * calls, reads them back in that same order.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设置状态栏背景色和状态栏文字颜色
 */
public class JsStatusBarBean implements Parcelable {

    public String statusBgColor;
    public String statusTextStyle;

    public JsStatusBarBean() {
    }

    /**
     * Reads must mirror writeToParcel, background color first and then text style, or the two
     * values swap.
     */
    public JsStatusBarBean(Parcel in) {
        statusBgColor = in.readString();
        statusTextStyle = in.readString();
    }

    public static final Creator<JsStatusBarBean> CREATOR = new Creator<JsStatusBarBean>() {
        @Override
        public JsStatusBarBean createFromParcel(Parcel in) {
            return new JsStatusBarBean(in);
        }

        @Override
        public JsStatusBarBean[] newArray(int size) {
            return new JsStatusBarBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusBgColor);
        dest.writeString(statusTextStyle);
    }
}
