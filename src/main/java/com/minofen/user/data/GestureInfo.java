/*
 * Keeps two boolean flags and a gestureInputCode string and parcels them. isHideGestureStroke
 * starts false on a new instance, and isGestureLoginOpen takes Java's default of false.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GestureInfo implements Parcelable {

    public boolean isGestureLoginOpen;
    public boolean isHideGestureStroke = false;
    public String gestureInputCode;

    public GestureInfo() {

    }

    public GestureInfo(Parcel source) {
        // Each flag is stored as a byte: any nonzero byte reads as true, and writeToParcel writes
        // only 1 or 0.
        isGestureLoginOpen = source.readByte() != 0;
        isHideGestureStroke = source.readByte() != 0;
        gestureInputCode = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the two flags and then the code string, the same order in which the Parcel
        // constructor reads them.
        dest.writeByte(isGestureLoginOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(isHideGestureStroke ? (byte) 1 : (byte) 0);
        dest.writeString(gestureInputCode);
    }

    public static final Creator<GestureInfo> CREATOR = new Creator<GestureInfo>() {

        @Override
        public GestureInfo createFromParcel(Parcel source) {
            return new GestureInfo(source);
        }

        @Override
        public GestureInfo[] newArray(int size) {
            return new GestureInfo[size];
        }
    };
}
