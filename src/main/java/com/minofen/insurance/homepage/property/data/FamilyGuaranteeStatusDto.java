/*
 * Parcelable pair of an int status and a url string. writeToParcel and the Parcel constructor must
 * use the same order, int first and then string, or the fields are read shifted.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyGuaranteeStatusDto implements Parcelable {
    public int status;
    public String url;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        // A null url is written as a null string and read back as null.
        dest.writeString(this.url);
    }

    public FamilyGuaranteeStatusDto() {
    }

    public FamilyGuaranteeStatusDto(Parcel in) {
        this.status = in.readInt();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyGuaranteeStatusDto> CREATOR = new Parcelable.Creator<FamilyGuaranteeStatusDto>() {
        @Override
        public FamilyGuaranteeStatusDto createFromParcel(Parcel source) {
            return new FamilyGuaranteeStatusDto(source);
        }

        @Override
        public FamilyGuaranteeStatusDto[] newArray(int size) {
            return new FamilyGuaranteeStatusDto[size];
        }
    };
}
