/*
 * Returns a picture as a base64 string together with a return code and a message, all as strings,
 * through an Android Parcel. The no-arg constructor lets callers fill the fields directly, and the
 * Parcel constructor, called by CREATOR, reads them in write order.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 调取相机和相册返回bean
 */
public class SelectAlbumPictureBean implements Parcelable {

    public String base64;
    public String returnCode;
    public String message;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base64 text is written whole into the Parcel, so a large image makes a large Parcel.
        dest.writeString(base64);
        dest.writeString(returnCode);
        dest.writeString(message);
    }

    public SelectAlbumPictureBean() {
    }

    public SelectAlbumPictureBean(Parcel in) {
        base64 = in.readString();
        returnCode = in.readString();
        message = in.readString();
    }

    public static final Creator<SelectAlbumPictureBean> CREATOR = new Creator<SelectAlbumPictureBean>() {
        @Override
        public SelectAlbumPictureBean createFromParcel(Parcel in) {
            return new SelectAlbumPictureBean(in);
        }

        @Override
        public SelectAlbumPictureBean[] newArray(int size) {
            return new SelectAlbumPictureBean[size];
        }
    };
}
