/*
 * Holds token, openId, headUrl and nickName and parcels them as four strings in that order.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class QQInfo implements Parcelable {

    public String token;
    public String openId;
    public String headUrl;
    public String nickName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order token, openId, headUrl, nickName is the Parcel format. The Parcel
        // constructor below must read in the same sequence.
        dest.writeString(this.token);
        dest.writeString(this.openId);
        dest.writeString(this.headUrl);
        dest.writeString(this.nickName);
    }

    public QQInfo() {
    }

    /**
     * Mirrors writeToParcel field for field. Swapping any two reads would silently exchange
     * values, because all four fields are strings.
     */
    public QQInfo(Parcel in) {
        this.token = in.readString();
        this.openId = in.readString();
        this.headUrl = in.readString();
        this.nickName = in.readString();
    }

    public static final Parcelable.Creator<QQInfo> CREATOR = new Parcelable.Creator<QQInfo>() {
            public QQInfo createFromParcel(Parcel source) {
                return new QQInfo(source);
            }

            public QQInfo[] newArray(int size) {
                return new QQInfo[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }
}
