/*
 * Extends ResponseBase with a FamilyCalcPremiumInfo payload that holds the premium calculation
 * result. writeToParcel writes the base class fields first and the nested payload after them, and
 * the parcel constructor reads them back in that same order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class FamilyCalcPremiumReponse extends ResponseBase {
    public FamilyCalcPremiumInfo data;

    public FamilyCalcPremiumReponse() {

    }

    protected FamilyCalcPremiumReponse(Parcel in) {
        // Must run before data is read, because writeToParcel puts the superclass fields ahead of
        // data in the parcel.
        super(in);
        data = in.readParcelable(FamilyCalcPremiumInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FamilyCalcPremiumReponse> CREATOR = new Parcelable.Creator<FamilyCalcPremiumReponse>() {
        @Override
        public FamilyCalcPremiumReponse createFromParcel(Parcel in) {
            return new FamilyCalcPremiumReponse(in);
        }

        @Override
        public FamilyCalcPremiumReponse[] newArray(int size) {
            return new FamilyCalcPremiumReponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
