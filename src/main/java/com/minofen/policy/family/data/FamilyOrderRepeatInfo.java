/*
 * Carries the single string field waitPayOrdrSize and moves it through a Parcel.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyOrderRepeatInfo implements Parcelable {
    /**
     * Kept as a string; nothing here parses it, and it reads back as null if null was written.
     */
    public String waitPayOrdrSize;

    public FamilyOrderRepeatInfo() {
    }

    protected FamilyOrderRepeatInfo(Parcel in) {
        waitPayOrdrSize = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(waitPayOrdrSize);
    }

    public static final Creator<FamilyOrderRepeatInfo> CREATOR = new Creator<FamilyOrderRepeatInfo>() {
        @Override
        public FamilyOrderRepeatInfo createFromParcel(Parcel in) {
            return new FamilyOrderRepeatInfo(in);
        }

        @Override
        public FamilyOrderRepeatInfo[] newArray(int size) {
            return new FamilyOrderRepeatInfo[size];
        }
    };
}
