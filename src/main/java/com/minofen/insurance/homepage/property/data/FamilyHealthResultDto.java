/*
 * Parcelable result holding a typed list of FamilyHealthResultInfo entries plus a jumpUrl. The
 * list is written before the string and must be read back in the same order.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyHealthResultDto implements Parcelable {

    public ArrayList<FamilyHealthResultInfo> braceleDataList;
    public String jumpUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.braceleDataList);
        dest.writeString(this.jumpUrl);
    }

    public FamilyHealthResultDto() {
    }

    public FamilyHealthResultDto(Parcel in) {
        // FamilyHealthResultInfo.CREATOR rebuilds each list entry; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        this.braceleDataList = in.createTypedArrayList(FamilyHealthResultInfo.CREATOR);
        this.jumpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyHealthResultDto> CREATOR = new Parcelable.Creator<FamilyHealthResultDto>() {
        @Override
        public FamilyHealthResultDto createFromParcel(Parcel source) {
            return new FamilyHealthResultDto(source);
        }

        @Override
        public FamilyHealthResultDto[] newArray(int size) {
            return new FamilyHealthResultDto[size];
        }
    };
}
