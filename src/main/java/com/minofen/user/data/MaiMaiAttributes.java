/*
 * Parcelable holder for a single mmUrl string.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MaiMaiAttributes implements Parcelable {
    public String mmUrl;

    public MaiMaiAttributes() {
    }

    public MaiMaiAttributes(Parcel in) {
        // A null string written by writeString is read back as null here.
        mmUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mmUrl);
    }

    /**
     * readParcelable finds this static field by class name, as MaiMaiDetail does when it rebuilds
     * its attributes from a Parcel.
     */
    public static final Creator<MaiMaiAttributes> CREATOR = new Creator<MaiMaiAttributes>() {
        @Override
        public MaiMaiAttributes createFromParcel(Parcel in) {
            return new MaiMaiAttributes(in);
        }

        @Override
        public MaiMaiAttributes[] newArray(int size) {
            return new MaiMaiAttributes[size];
        }
    };
}
