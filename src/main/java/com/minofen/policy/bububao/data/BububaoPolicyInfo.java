/*
 * Groups nine string fields about a policy into one Parcelable object. writeToParcel flattens them
 * in declaration order, the Parcel constructor reads them back in that same order, and CREATOR is
 * the entry point the platform uses to rebuild an instance or a typed array.
 */
package com.minofen.policy.bububao.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BububaoPolicyInfo implements Parcelable {
    public String policyNo;
    public String policyType;
    public String policyLine;
    public String policyId;
    public String policyStatus;
    public String policyStartDate;
    public String policyEndDate;
    public String policyInsuredName;
    public String policyName;

    public BububaoPolicyInfo() {
    }

    /**
     * Nine reads in declaration order. With this many same-typed fields, a swap here would compile
     * and run but silently exchange values, for example start and end dates.
     */
    public BububaoPolicyInfo(Parcel in) {
        policyNo = in.readString();
        policyType = in.readString();
        policyLine = in.readString();
        policyId = in.readString();
        policyStatus = in.readString();
        policyStartDate = in.readString();
        policyEndDate = in.readString();
        policyInsuredName = in.readString();
        policyName = in.readString();
    }

    /**
     * flags is not consulted. Each of the nine strings is written unconditionally, null ones
     * included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policyNo);
        dest.writeString(policyType);
        dest.writeString(policyLine);
        dest.writeString(policyId);
        dest.writeString(policyStatus);
        dest.writeString(policyStartDate);
        dest.writeString(policyEndDate);
        dest.writeString(policyInsuredName);
        dest.writeString(policyName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BububaoPolicyInfo> CREATOR = new Creator<BububaoPolicyInfo>() {
        @Override
        public BububaoPolicyInfo createFromParcel(Parcel in) {
            return new BububaoPolicyInfo(in);
        }

        @Override
        public BububaoPolicyInfo[] newArray(int size) {
            return new BububaoPolicyInfo[size];
        }
    };
}
