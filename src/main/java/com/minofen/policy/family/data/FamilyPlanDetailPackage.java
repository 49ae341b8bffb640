/*
 * Bundles a package coverage string and a total premium string with a list of FamilyPlanDetailInfo
 * entries so all three pass through a Parcel together. The two strings are written first and the
 * typed list last, and the Parcel constructor reads them back in the same sequence.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPlanDetailPackage implements Parcelable {

    public String coverage;//套餐保额
    public String totalPremium;//总保费
    public ArrayList<FamilyPlanDetailInfo> detailInfoList;

    public FamilyPlanDetailPackage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverage);
        dest.writeString(this.totalPremium);
        dest.writeTypedList(this.detailInfoList);
    }

    protected FamilyPlanDetailPackage(Parcel in) {
        this.coverage = in.readString();
        this.totalPremium = in.readString();
        // Elements are rebuilt with FamilyPlanDetailInfo.CREATOR; a list written as null comes
        // back as null.
        this.detailInfoList = in.createTypedArrayList(FamilyPlanDetailInfo.CREATOR);
    }

    public static final Creator<FamilyPlanDetailPackage> CREATOR = new Creator<FamilyPlanDetailPackage>() {
        @Override
        public FamilyPlanDetailPackage createFromParcel(Parcel source) {
            return new FamilyPlanDetailPackage(source);
        }

        @Override
        public FamilyPlanDetailPackage[] newArray(int size) {
            return new FamilyPlanDetailPackage[size];
        }
    };
}
