/*
 * Carries two typed lists, service properties and offers, across Android Parcel boundaries. The
 * parcel constructor reads the lists in the same order that writeToParcel writes them, and CREATOR
 * passes each parcel to that constructor.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewPolicyDetailServciesDto implements Parcelable {

    public ArrayList<NewPolicyDetailPropertyDto> serviceGroup;

    public ArrayList<NewPolicyDetailOfferDto> offerGroup;

    public NewPolicyDetailServciesDto() {
    }

    /**
     * Reads serviceGroup before offerGroup to match writeToParcel. Swapping either order would
     * give each list the other's bytes.
     */
    protected NewPolicyDetailServciesDto(Parcel in) {
        serviceGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        offerGroup = in.createTypedArrayList(NewPolicyDetailOfferDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(serviceGroup);
        dest.writeTypedList(offerGroup);
    }

    public static final Creator<NewPolicyDetailServciesDto> CREATOR = new Creator<NewPolicyDetailServciesDto>() {
        @Override
        public NewPolicyDetailServciesDto createFromParcel(Parcel in) {
            return new NewPolicyDetailServciesDto(in);
        }

        @Override
        public NewPolicyDetailServciesDto[] newArray(int size) {
            return new NewPolicyDetailServciesDto[size];
        }
    };
}
