/*
 * Holds three string fields as one Parcelable value so Android can pass it between components. The
 * Parcel constructor rebuilds an instance by reading the fields back in the exact order
 * writeToParcel wrote them.
 */
package com.minofen.policy.bububao.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BububaoJoinInfo implements Parcelable {

    public String underWriteTime;
    public String lastChannel;
    public String channel;

    public BububaoJoinInfo() {
    }

    /**
     * Reads underWriteTime, lastChannel and channel in write order. Reordering either side puts
     * each value into the wrong field without any error.
     */
    public BububaoJoinInfo(Parcel in) {
        underWriteTime = in.readString();
        lastChannel = in.readString();
        channel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(underWriteTime);
        dest.writeString(lastChannel);
        dest.writeString(channel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BububaoJoinInfo> CREATOR = new Creator<BububaoJoinInfo>() {
        @Override
        public BububaoJoinInfo createFromParcel(Parcel in) {
            return new BububaoJoinInfo(in);
        }

        @Override
        public BububaoJoinInfo[] newArray(int size) {
            return new BububaoJoinInfo[size];
        }
    };
}
