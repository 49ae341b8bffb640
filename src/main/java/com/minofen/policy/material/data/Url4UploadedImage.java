/*
 * Response body of a picture upload, carrying the stored picture's URL. It is parcelable, so it
 * can pass between Android components, and both upload requests name it as their result type.
 */
package com.minofen.policy.material.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class Url4UploadedImage extends ResponseBase {

    public static final Parcelable.Creator<Url4UploadedImage> CREATOR = new Parcelable.Creator<Url4UploadedImage>() {

        @Override
        public Url4UploadedImage createFromParcel(Parcel source) {
            return new Url4UploadedImage(source);
        }

        @Override
        public Url4UploadedImage[] newArray(int size) {
            return new Url4UploadedImage[size];
        }
    };

    public String picFileUrl;// "图片路径"

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields to match the read order in the Parcel constructor; the two
        // orders must change together or fields will be read into the wrong slots.
        dest.writeString(this.picFileUrl);
    }

    public Url4UploadedImage() {
    }

    public Url4UploadedImage(Parcel in) {
        super(in);
        this.picFileUrl = in.readString();
    }
}
