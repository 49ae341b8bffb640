/*
 * Holds one update-time string and carries it across an Android Parcel. The Parcel constructor
 * reads exactly the one string that writeToParcel writes, and CREATOR rebuilds instances or sized
 * arrays from parcels; the no-argument constructor leaves updateTime null.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯红点提示返回实体bizContent
 */
public class NewsRedPointBizContent implements Parcelable {
    protected NewsRedPointBizContent(Parcel in) {
        // Reads the only value writeToParcel writes, so a null updateTime stays null after a round
        // trip.
        updateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsRedPointBizContent> CREATOR = new Creator<NewsRedPointBizContent>() {
        @Override
        public NewsRedPointBizContent createFromParcel(Parcel in) {
            return new NewsRedPointBizContent(in);
        }

        @Override
        public NewsRedPointBizContent[] newArray(int size) {
            return new NewsRedPointBizContent[size];
        }
    };

    public NewsRedPointBizContent() {

    }

    public String updateTime;
}
