/*
 * Represents one row of a points list: a name, a point amount as an int and an achieve time as
 * text, parcelled in that order.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分列表子项数据实体
 */
public class PointDetail implements Parcelable {

    public String pointName;
    public int point;
    public String achieveTime;

    /**
     * This is the only constructor declared, so Java supplies no no-argument one, and instances
     * here come from a Parcel. The string, int, string order must match writeToParcel.
     */
    public PointDetail(Parcel in) {
        this.pointName = in.readString();
        this.point = in.readInt();
        this.achieveTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pointName);
        dest.writeInt(point);
        dest.writeString(achieveTime);

    }

    public static final Parcelable.Creator<PointDetail> CREATOR = new Parcelable.Creator<PointDetail>() {
            public PointDetail createFromParcel(Parcel source) {
                return new PointDetail(source);
            }

            public PointDetail[] newArray(int size) {
                return new PointDetail[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }
}
