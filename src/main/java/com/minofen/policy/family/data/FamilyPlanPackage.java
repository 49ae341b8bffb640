/*
 * Carries a single list of FamilyLiability entries through a Parcel. It uses writeList and
 * readList, so each element is written with its own type tag and resolved with the FamilyLiability
 * class loader.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPlanPackage implements Parcelable {
    ArrayList<FamilyLiability> mFamilyPackage;

    public FamilyPlanPackage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.mFamilyPackage);
    }

    protected FamilyPlanPackage(Parcel in) {
        // Because the list is created before it is filled, an mFamilyPackage written as null
        // arrives as an empty list.
        this.mFamilyPackage = new ArrayList<FamilyLiability>();
        in.readList(this.mFamilyPackage, FamilyLiability.class.getClassLoader());
    }

    public static final Creator<FamilyPlanPackage> CREATOR = new Creator<FamilyPlanPackage>() {
        @Override
        public FamilyPlanPackage createFromParcel(Parcel source) {
            return new FamilyPlanPackage(source);
        }

        @Override
        public FamilyPlanPackage[] newArray(int size) {
            return new FamilyPlanPackage[size];
        }
    };
}
