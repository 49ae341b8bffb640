/*
 * Wraps a single boolean status flag so it can be passed between Android components as a
 * Parcelable.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TrueFalseData implements Parcelable {
    public boolean status;

    public TrueFalseData() {
    }

    protected TrueFalseData(Parcel in) {
        // The flag travels as one byte, and any nonzero byte reads back as true.
        status = in.readByte() != 0;
    }

    public static final Creator<TrueFalseData> CREATOR = new Creator<TrueFalseData>() {
        @Override
        public TrueFalseData createFromParcel(Parcel in) {
            return new TrueFalseData(in);
        }

        @Override
        public TrueFalseData[] newArray(int size) {
            return new TrueFalseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, which the constructor turns back into the boolean.
        dest.writeByte((byte) (status ? 1 : 0));
    }
}
