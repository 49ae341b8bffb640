/*
 * Carries a list of FamilyCalcPremiumRequest objects across an Android Parcel, writing them as a
 * typed list and rebuilding each one through that class's CREATOR.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPackageInfo implements Parcelable {
    public ArrayList<FamilyCalcPremiumRequest> familyDTOList;

    public FamilyPackageInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element without its class name, so the
        // reading side must supply the element CREATOR.
        dest.writeTypedList(this.familyDTOList);
    }

    protected FamilyPackageInfo(Parcel in) {
        // A list written as null comes back as null, not as an empty list.
        this.familyDTOList = in.createTypedArrayList(FamilyCalcPremiumRequest.CREATOR);
    }

    public static final Creator<FamilyPackageInfo> CREATOR = new Creator<FamilyPackageInfo>() {
        @Override
        public FamilyPackageInfo createFromParcel(Parcel source) {
            return new FamilyPackageInfo(source);
        }

        @Override
        public FamilyPackageInfo[] newArray(int size) {
            return new FamilyPackageInfo[size];
        }
    };
}
