/*
 * Holds two string fields and makes them Parcelable. The fields are written and read in the same
 * fixed order, and CREATOR rebuilds instances from a Parcel.
 */
package com.minofen.policy.bububao.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BububaoOtherInfo implements Parcelable {
    public String targetDesc;
    public String systemDate;

    public BububaoOtherInfo() {
    }

    public BububaoOtherInfo(Parcel in) {
        targetDesc = in.readString();
        systemDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetDesc);
        dest.writeString(systemDate);
    }

    /**
     * Returns 0 because nothing written into the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BububaoOtherInfo> CREATOR = new Creator<BububaoOtherInfo>() {
        @Override
        public BububaoOtherInfo createFromParcel(Parcel in) {
            return new BububaoOtherInfo(in);
        }

        @Override
        public BububaoOtherInfo[] newArray(int size) {
            return new BububaoOtherInfo[size];
        }
    };
}
