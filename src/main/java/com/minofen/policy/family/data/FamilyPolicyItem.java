/*
 * Represents a single policy within a family record: a numeric id, a policy number, product name,
 * sum insured, type, claim URL, a claimable string, an insured person and a list of liability name
 * and amount pairs. Every field crosses a Parcel in turn. The nested FamilyLiabilitySummary list
 * is written as a typed list and rebuilt through its own CREATOR. The read order mirrors the write
 * order exactly, with claimable last on both sides.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPolicyItem implements Parcelable{
    /**
     * Written with writeLong, so it must be read with readLong at the same position or every later
     * value shifts.
     */
    public long policyId;
    public String policyNo;
    public String productName;
    public String sumInsured;
    public String policyType;
    public String claimUrl;
    public FamilyInsurant insurant;
    public ArrayList<FamilyLiabilitySummary> liabilityList;
    public String claimable;

    public FamilyPolicyItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.policyId);
        dest.writeString(this.policyNo);
        dest.writeString(this.productName);
        dest.writeString(this.sumInsured);
        dest.writeString(this.policyType);
        dest.writeString(this.claimUrl);
        dest.writeParcelable(this.insurant, flags);
        // A typed list writes no per-element class names and relies on
        // FamilyLiabilitySummary.CREATOR when read.
        dest.writeTypedList(this.liabilityList);
        // claimable sits after the list, so a reader must consume the whole list before it reaches
        // this string.
        dest.writeString(this.claimable);
    }

    protected FamilyPolicyItem(Parcel in) {
        this.policyId = in.readLong();
        this.policyNo = in.readString();
        this.productName = in.readString();
        this.sumInsured = in.readString();
        this.policyType = in.readString();
        this.claimUrl = in.readString();
        this.insurant = in.readParcelable(FamilyInsurant.class.getClassLoader());
        // A list written as null comes back as null.
        this.liabilityList = in.createTypedArrayList(FamilyLiabilitySummary.CREATOR);
        this.claimable = in.readString();
    }

    public static final Creator<FamilyPolicyItem> CREATOR = new Creator<FamilyPolicyItem>() {
        @Override
        public FamilyPolicyItem createFromParcel(Parcel source) {
            return new FamilyPolicyItem(source);
        }

        @Override
        public FamilyPolicyItem[] newArray(int size) {
            return new FamilyPolicyItem[size];
        }
    };

    /**
     * Pairs a liability name with an amount string. Both are written and read as two strings in
     * that order, and instances travel inside FamilyPolicyItem's typed list.
     */
    public static class FamilyLiabilitySummary implements Parcelable{
        public String liabilityName;
        public String amount;

        public FamilyLiabilitySummary() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.liabilityName);
            dest.writeString(this.amount);
        }

        protected FamilyLiabilitySummary(Parcel in) {
            this.liabilityName = in.readString();
            this.amount = in.readString();
        }

        public static final Creator<FamilyLiabilitySummary> CREATOR = new Creator<FamilyLiabilitySummary>() {
            @Override
            public FamilyLiabilitySummary createFromParcel(Parcel source) {
                return new FamilyLiabilitySummary(source);
            }

            @Override
            public FamilyLiabilitySummary[] newArray(int size) {
                return new FamilyLiabilitySummary[size];
            }
        };
    }
}
