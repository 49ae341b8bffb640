/*
 * Carries a title text plus font, background and return-button color strings through an Android
 * Parcel. The no-arg constructor lets callers fill the fields directly, and the Parcel
 * constructor, used by CREATOR, rebuilds them.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设置标题背景和文字颜色
 */
public class JsTitleBean implements Parcelable {

    public String title;
    public String fontColor;
    public String backgroundColor;
    public String returnButtonColor;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(fontColor);
        dest.writeString(backgroundColor);
        dest.writeString(returnButtonColor);
    }

    public JsTitleBean() {
    }

    /**
     * Reads the four strings in writeToParcel's order. A null field written by writeString comes
     * back as null.
     */
    public JsTitleBean(Parcel in) {
        title = in.readString();
        fontColor = in.readString();
        backgroundColor = in.readString();
        returnButtonColor = in.readString();
    }

    public static final Creator<JsTitleBean> CREATOR = new Creator<JsTitleBean>() {
        @Override
        public JsTitleBean createFromParcel(Parcel in) {
            return new JsTitleBean(in);
        }

        @Override
        public JsTitleBean[] newArray(int size) {
            return new JsTitleBean[size];
        }
    };
}
