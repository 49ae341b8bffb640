/*
 * Holds driving-score data (average score, rank, duration, award and remaining counts, fleet
 * details, tip text, several links and an image) and parcels it for passing between components.
 * The write order differs from the declaration order: goodDriver is declared fourth but is written
 * and read last, as one byte. The Parcel constructor mirrors writeToParcel, so edits must follow
 * the write order, not the field list.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodDriverResult implements Parcelable {
    /**
     * avgScore and rank are the only ints, written first and fifth; other count-like values such
     * as awardNum and surplusNumber travel as strings.
     */
    public int avgScore;
    public String sumDuration;
    public String awardNum;
    public boolean goodDriver;
    public String fleetStatus;
    public int rank;
    public String fleetNo;
    public String fleetName;
    public String surplusNumber;
    public String tips;
    public String drivingsummaryUrl;
    public String historyjourneyUrl;
    public String exchangeUrl;
    public String fleetUrl;
    public String image;

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable and inherits
     * its nested type.
     */
    public static final Creator<GoodDriverResult> CREATOR = new Creator() {
        public GoodDriverResult readFromParcel(Parcel parcel) {
            return new GoodDriverResult(parcel);
        }

        public GoodDriverResult[] newArrayOfSize(int size) {
            return new GoodDriverResult[size];
        }

        public Object createFromParcel(Parcel source) {
            return this.readFromParcel(source);
        }

        public Object[] newArray(int size) {
            return this.newArrayOfSize(size);
        }
    };

    public GoodDriverResult() {
    }

    protected GoodDriverResult(Parcel in) {
        this.avgScore = in.readInt();
        this.sumDuration = in.readString();
        this.awardNum = in.readString();
        this.fleetStatus = in.readString();
        this.rank = in.readInt();
        this.fleetNo = in.readString();
        this.fleetName = in.readString();
        this.surplusNumber = in.readString();
        this.tips = in.readString();
        this.drivingsummaryUrl = in.readString();
        this.historyjourneyUrl = in.readString();
        this.exchangeUrl = in.readString();
        this.fleetUrl = in.readString();
        this.image = in.readString();
        // Read last to match the final writeByte; 1 reads as true, 0 as false, and any nonzero
        // byte reads as true.
        this.goodDriver = in.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avgScore);
        dest.writeString(this.sumDuration);
        dest.writeString(this.awardNum);
        dest.writeString(this.fleetStatus);
        dest.writeInt(this.rank);
        dest.writeString(this.fleetNo);
        dest.writeString(this.fleetName);
        dest.writeString(this.surplusNumber);
        dest.writeString(this.tips);
        dest.writeString(this.drivingsummaryUrl);
        dest.writeString(this.historyjourneyUrl);
        dest.writeString(this.exchangeUrl);
        dest.writeString(this.fleetUrl);
        dest.writeString(this.image);
        // Kept as the final write so the constructor's trailing readByte lines up with it.
        dest.writeByte(this.goodDriver?(byte)1:(byte)0);
    }
}
