/*
 * Carries an account id, a list of tag strings and a list of FamilyLiability entries through a
 * Parcel, writing and reading them in that order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPlanInfo implements Parcelable {
    public String accountId;

    /**
     * Package-private, so only code in this package can reach it directly.
     */
    ArrayList<String> familyTagValueList;

    public ArrayList<FamilyLiability> liabilityList; // 套餐所有属性

    public FamilyPlanInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeStringList(this.familyTagValueList);
        // writeList passes each element through writeValue with a type tag, and the reading side
        // resolves them with the FamilyLiability class loader.
        dest.writeList(this.liabilityList);
    }

    protected FamilyPlanInfo(Parcel in) {
        this.accountId = in.readString();
        // createStringArrayList returns null for a list written as null, whereas liabilityList is
        // pre-created below and so comes back empty.
        this.familyTagValueList = in.createStringArrayList();
        this.liabilityList = new ArrayList<FamilyLiability>();
        in.readList(this.liabilityList, FamilyLiability.class.getClassLoader());
    }

    public static final Creator<FamilyPlanInfo> CREATOR = new Creator<FamilyPlanInfo>() {
        @Override
        public FamilyPlanInfo createFromParcel(Parcel source) {
            return new FamilyPlanInfo(source);
        }

        @Override
        public FamilyPlanInfo[] newArray(int size) {
            return new FamilyPlanInfo[size];
        }
    };
}
