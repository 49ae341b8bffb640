/*
 * Carries a policy number and its start and end times between activities as a Parcelable, so a
 * result Intent can hold it; the Parcel constructor and CREATOR rebuild it from what writeToParcel
 * wrote.
 */
package com.minofen.screen;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyBean implements Parcelable {

    public String policyNo;
    public String policyStartTime;
    public String policyEndTime;


    /**
     * Must read the fields in the same order writeToParcel writes them, or the values land in the
     * wrong fields.
     */
    public PolicyBean(Parcel in) {
        this.policyNo = in.readString();
        this.policyStartTime = in.readString();
        this.policyEndTime = in.readString();
    }

    public PolicyBean(String policyNo, String policyStartTime, String policyEndTime) {
        this.policyNo = policyNo;
        this.policyStartTime = policyStartTime;
        this.policyEndTime = policyEndTime;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.policyNo);
        dest.writeString(this.policyStartTime);
        dest.writeString(this.policyEndTime);
    }

    public static final Creator<PolicyBean> CREATOR = new Creator<PolicyBean>() {
        @Override
        public PolicyBean createFromParcel(Parcel source) {
            return new PolicyBean(source);
        }

        @Override
        public PolicyBean[] newArray(int size) {
            return new PolicyBean[size];
        }
    };
}
