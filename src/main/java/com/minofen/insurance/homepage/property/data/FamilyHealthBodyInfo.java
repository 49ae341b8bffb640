/*
 * Parcelable holder of a single jumpUrl string. writeToParcel writes the one string and the Parcel
 * constructor reads it back, so any field added later must be written and read in the same
 * position.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyHealthBodyInfo implements Parcelable {

    public String jumpUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jumpUrl);
    }

    public FamilyHealthBodyInfo() {
    }

    public FamilyHealthBodyInfo(Parcel in) {
        this.jumpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyHealthBodyInfo> CREATOR = new Parcelable.Creator<FamilyHealthBodyInfo>() {
        @Override
        public FamilyHealthBodyInfo createFromParcel(Parcel source) {
            return new FamilyHealthBodyInfo(source);
        }

        @Override
        public FamilyHealthBodyInfo[] newArray(int size) {
            return new FamilyHealthBodyInfo[size];
        }
    };
}
