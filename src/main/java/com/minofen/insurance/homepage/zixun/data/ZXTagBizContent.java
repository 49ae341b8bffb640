/*
 * Moves a long labelId and a type string through a Parcel, with the constructor reading them back
 * in the order writeToParcel writes them.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ZXTagBizContent implements Parcelable {

    public long labelId;
    public String type;

    public ZXTagBizContent() {
    }


    /**
     * The no-arg constructor leaves labelId at 0 and type null; this one fills both from the
     * parcel, long first, then string.
     */
    public ZXTagBizContent(Parcel in) {
        labelId = in.readLong();
        type = in.readString();
    }

    public static final Creator<ZXTagBizContent> CREATOR = new Creator<ZXTagBizContent>() {
        @Override
        public ZXTagBizContent createFromParcel(Parcel in) {
            return new ZXTagBizContent(in);
        }

        @Override
        public ZXTagBizContent[] newArray(int size) {
            return new ZXTagBizContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(labelId);
        dest.writeString(type);
    }
}
