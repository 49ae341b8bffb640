/*
 * Extends ResponseBase with a FamilyCommitOrderInfo payload and follows the same pattern as
 * FamilyCalcPremiumReponse: the base fields go into the parcel first, then the nested data object.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class FamilyCommitOrderReponse extends ResponseBase {
    public FamilyCommitOrderInfo data;

    public FamilyCommitOrderReponse() {

    }

    protected FamilyCommitOrderReponse(Parcel in) {
        super(in);
        // Passes FamilyCommitOrderInfo's class loader so readParcelable can find its CREATOR. This
        // read must come after super(in) to match the write order.
        data = in.readParcelable(FamilyCommitOrderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FamilyCommitOrderReponse> CREATOR = new Parcelable.Creator<FamilyCommitOrderReponse>() {
        @Override
        public FamilyCommitOrderReponse createFromParcel(Parcel in) {
            return new FamilyCommitOrderReponse(in);
        }

        @Override
        public FamilyCommitOrderReponse[] newArray(int size) {
            return new FamilyCommitOrderReponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, matching the order of the reads in the parcel
        // constructor.
        dest.writeParcelable(data, flags);
    }
}
