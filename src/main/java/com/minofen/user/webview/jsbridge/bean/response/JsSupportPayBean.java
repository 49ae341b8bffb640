/*
 * Pairs a type string with a support flag and moves them through an Android Parcel. The only
 * constructor reads from a Parcel, so instances are built through CREATOR.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支持支付的列表
 */
public class JsSupportPayBean implements Parcelable {

    public String type;
    public boolean isSupport;

    public JsSupportPayBean(Parcel in) {
        type = in.readString();
        // The flag travels as one byte. Any nonzero byte reads as true, so the 1 written for true
        // comes back as true.
        isSupport = in.readByte() != 0;
    }

    public static final Creator<JsSupportPayBean> CREATOR = new Creator<JsSupportPayBean>() {
        @Override
        public JsSupportPayBean createFromParcel(Parcel in) {
            return new JsSupportPayBean(in);
        }

        @Override
        public JsSupportPayBean[] newArray(int size) {
            return new JsSupportPayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeByte((byte) (isSupport ? 1 : 0));
    }
}
