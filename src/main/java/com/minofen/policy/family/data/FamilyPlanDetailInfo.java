/*
 * Holds one family member's plan detail (premium, amount, role, identity fields and liabilities)
 * and carries it between Android components as a Parcelable. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them. canSwitch is not written, so a copy
 * rebuilt from a parcel has its default of true.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPlanDetailInfo implements Parcelable {

    public String premium;
    public String insuredAmount;
    public String role;
    public String name;
    public String certNo;
    public String mobile;
    public String gender;
    public boolean hasSocial;
    public int relationship;
    public ArrayList<FamilyLiabilityDetail> familyLiabilities;
    public boolean canSwitch = true;
    /**
     * Selection defaults to checked and, unlike canSwitch, survives parceling.
     */
    private boolean isChecked = true;

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isPolicyholder() {
        // FamilyData.isPolicyholderRole decides whether the role marks the policyholder, not this
        // class.
        return FamilyData.isPolicyholderRole(role);
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public FamilyPlanDetailInfo() {
    }

    protected FamilyPlanDetailInfo(Parcel in) {
        premium = in.readString();
        insuredAmount = in.readString();
        role = in.readString();
        name = in.readString();
        certNo = in.readString();
        mobile = in.readString();
        // hasSocial is read before gender to mirror the write order; swapping them would misread
        // both the byte and the string.
        hasSocial = in.readByte() != 0;
        gender = in.readString();
        relationship = in.readInt();
        isChecked = in.readByte() != 0;
        // Liabilities are rebuilt with FamilyLiabilityDetail.CREATOR, and a null list written by
        // writeTypedList reads back as null.
        familyLiabilities = in.createTypedArrayList(FamilyLiabilityDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(premium);
        dest.writeString(insuredAmount);
        dest.writeString(role);
        dest.writeString(name);
        dest.writeString(certNo);
        dest.writeString(mobile);
        dest.writeByte((byte) (hasSocial ? 1 : 0));
        dest.writeString(gender);
        dest.writeInt(relationship);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeTypedList(familyLiabilities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyPlanDetailInfo> CREATOR = new Parcelable
            .Creator<FamilyPlanDetailInfo>() {
        @Override
        public FamilyPlanDetailInfo createFromParcel(Parcel in) {
            return new FamilyPlanDetailInfo(in);
        }

        @Override
        public FamilyPlanDetailInfo[] newArray(int size) {
            return new FamilyPlanDetailInfo[size];
        }
    };
}
