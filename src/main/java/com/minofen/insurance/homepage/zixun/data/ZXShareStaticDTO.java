/*
 * Holds three string identifiers and copies them into and out of an Android Parcel in a fixed
 * order.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ZXShareStaticDTO implements Parcelable {

    public String articleId;
    public String resType;

    public String deviceId;

    /**
     * Reads articleId, resType, deviceId in exactly the order writeToParcel writes them; adding a
     * field means adding it at the same position in both methods, or later values shift into the
     * wrong fields.
     */
    public ZXShareStaticDTO(Parcel in) {
        this.articleId = in.readString();
        this.resType = in.readString();
        this.deviceId = in.readString();
    }

    public ZXShareStaticDTO() {
    }

    public static final Creator<ZXShareStaticDTO> CREATOR = new Creator<ZXShareStaticDTO>() {
        @Override
        public ZXShareStaticDTO createFromParcel(Parcel in) {
            return new ZXShareStaticDTO(in);
        }

        @Override
        public ZXShareStaticDTO[] newArray(int size) {
            return new ZXShareStaticDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.resType);
        dest.writeString(this.deviceId);
    }
}
