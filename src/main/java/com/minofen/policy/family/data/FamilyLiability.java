/*
 * Pairs a tag string with one FamilyLiabilityDetail and passes both through a Parcel, the tag
 * first and the nested detail second.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyLiability implements Parcelable {
    public String tagValue;
    public FamilyLiabilityDetail liability;

    public FamilyLiability() {
    }


    protected FamilyLiability(Parcel in) {
        tagValue = in.readString();
        // The nested detail is read with its own class loader. A liability written as null comes
        // back as null.
        liability = in.readParcelable(FamilyLiabilityDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagValue);
        // writeParcelable stores the class name before the detail's fields, which is how
        // readParcelable finds the creator.
        dest.writeParcelable(liability, flags);
    }

    public static final Creator<FamilyLiability> CREATOR = new Creator<FamilyLiability>() {
        @Override
        public FamilyLiability createFromParcel(Parcel in) {
            return new FamilyLiability(in);
        }

        @Override
        public FamilyLiability[] newArray(int size) {
            return new FamilyLiability[size];
        }
    };
}
