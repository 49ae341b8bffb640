/*
 * Keeps five string fields that summarise a period and makes them Parcelable. Values are written
 * and read in declaration order, and CREATOR builds instances from a Parcel through the Parcel
 * constructor.
 */
package com.minofen.policy.bububao.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BububaoSummaryInfo implements Parcelable {
    public String freeDays;
    public String completeDays;
    public String averageStep;
    public String startDate;
    public String endDate;

    public BububaoSummaryInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them. A mismatch would, for example, land
     * startDate's value in endDate.
     */
    public BububaoSummaryInfo(Parcel in) {
        freeDays = in.readString();
        completeDays = in.readString();
        averageStep = in.readString();
        startDate = in.readString();
        endDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(freeDays);
        dest.writeString(completeDays);
        dest.writeString(averageStep);
        dest.writeString(startDate);
        dest.writeString(endDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this static field to recreate instances and arrays from a Parcel.
     */
    public static final Creator<BububaoSummaryInfo> CREATOR = new Creator<BububaoSummaryInfo>() {
        @Override
        public BububaoSummaryInfo createFromParcel(Parcel in) {
            return new BububaoSummaryInfo(in);
        }

        @Override
        public BububaoSummaryInfo[] newArray(int size) {
            return new BububaoSummaryInfo[size];
        }
    };
}
