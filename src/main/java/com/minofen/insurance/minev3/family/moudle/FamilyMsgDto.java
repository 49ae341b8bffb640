/*
 * Holds a title, summary and adsUrl as strings and copies them through an Android Parcel. Parcel
 * reads values by position, not by name, so writeToParcel and the Parcel constructor must keep one
 * field order; swapping two lines would silently swap the strings.
 */
package com.minofen.insurance.minev3.family.moudle;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyMsgDto implements Parcelable {
    public String title;

    public String summary;

    public String adsUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(adsUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyMsgDto() {
    }

    /**
     * Null strings survive the round trip as null.
     */
    public FamilyMsgDto(Parcel in) {
        title = in.readString();
        summary = in.readString();
        adsUrl = in.readString();
    }

    public static final Creator<FamilyMsgDto> CREATOR = new Creator<FamilyMsgDto>() {
        public FamilyMsgDto createFromParcel(Parcel in) {
            return new FamilyMsgDto(in);
        }

        public FamilyMsgDto[] newArray(int size) {
            return new FamilyMsgDto[size];
        }
    };
}
