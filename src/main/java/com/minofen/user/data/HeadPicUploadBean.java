/*
 * Carries two picture addresses, a thumbnail and the source image, and parcels them as two
 * strings.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class HeadPicUploadBean extends ResponseBase {

    /**
     * 头像缩略图
     */
    public String thumbnailUrl;

    /**
     * 头像原图
     */
    public String headPicSrcUrl;

    /**
     * Reads thumbnailUrl and then headPicSrcUrl, the order writeToParcel writes them. Neither side
     * touches the ResponseBase fields, so the parcel holds just these two strings.
     */
    public HeadPicUploadBean(Parcel source) {
        thumbnailUrl = source.readString();
        headPicSrcUrl = source.readString();
    }

    public static final Parcelable.Creator<HeadPicUploadBean> CREATOR = new Parcelable.Creator<HeadPicUploadBean>() {

        @Override
        public HeadPicUploadBean createFromParcel(Parcel source) {
            return new HeadPicUploadBean(source);
        }

        @Override
        public HeadPicUploadBean[] newArray(int size) {
            return new HeadPicUploadBean[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailUrl);
        dest.writeString(headPicSrcUrl);
    }

    public int describeContents() {
        return 0;
    }
}
