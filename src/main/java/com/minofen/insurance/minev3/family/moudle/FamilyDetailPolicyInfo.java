/*
 * Carries a response whose result is a list of FamilyPolicyResultInfoDto category groups, and
 * copies it through an Android Parcel. writeToParcel lets ResponseBase write its own fields first
 * and then appends the list. The Parcel constructor must read in that same order: base fields
 * through super(in), then the list.
 */
package com.minofen.insurance.minev3.family.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FamilyDetailPolicyInfo extends ResponseBase {
    public ArrayList<FamilyPolicyResultInfoDto> result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyDetailPolicyInfo() {
    }

    public FamilyDetailPolicyInfo(Parcel in) {
        super(in);
        // createTypedArrayList returns null when a null list was written, so a missing result
        // stays null after the round trip.
        result = in.createTypedArrayList(FamilyPolicyResultInfoDto.CREATOR);
    }

    public static final Parcelable.Creator<FamilyDetailPolicyInfo> CREATOR = new Parcelable.Creator<FamilyDetailPolicyInfo>() {
        public FamilyDetailPolicyInfo createFromParcel(Parcel in) {
            return new FamilyDetailPolicyInfo(in);
        }

        public FamilyDetailPolicyInfo[] newArray(int size) {
            return new FamilyDetailPolicyInfo[size];
        }
    };
}
