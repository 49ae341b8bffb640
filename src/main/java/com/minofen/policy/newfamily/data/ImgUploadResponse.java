/*
 * Response to an image upload, whose obj is the single string returned for the uploaded file.
 * Parcelling writes the ResponseBase part first and obj after it, and the constructor reads them
 * in that order.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class ImgUploadResponse extends ResponseBase {

    public String obj;  //file返回地址信息


    public static final Parcelable.Creator<ImgUploadResponse> CREATOR = new Parcelable.Creator<ImgUploadResponse>() {

        public ImgUploadResponse createFromParcel(Parcel source) {
            return new ImgUploadResponse(source);
        }

        public ImgUploadResponse[] newArray(int size) {
            return new ImgUploadResponse[size];
        }
    };

    public ImgUploadResponse() {};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(obj);
    }

    public ImgUploadResponse(Parcel source) {
        super(source);
        // A null obj written by writeString is read back as null.
        obj = source.readString();
    }
}
