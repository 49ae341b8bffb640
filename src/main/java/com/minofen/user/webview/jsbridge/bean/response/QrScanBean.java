/*
 * Wraps a single package-private string value and parcels it. The String constructor fills it when
 * a result is built, and the Parcel constructor restores it for CREATOR.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码返回bean
 */
public class QrScanBean implements Parcelable {

    /**
     * No accessor is declared, so only code in the same package can read this value directly.
     */
    String stringValue;

    public QrScanBean(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stringValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public QrScanBean(Parcel in) {
        stringValue = in.readString();
    }

    public static final Creator<QrScanBean> CREATOR = new Creator<QrScanBean>() {
        @Override
        public QrScanBean createFromParcel(Parcel in) {
            return new QrScanBean(in);
        }

        @Override
        public QrScanBean[] newArray(int size) {
            return new QrScanBean[size];
        }
    };
}
