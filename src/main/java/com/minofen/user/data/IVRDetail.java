/*
 * Holds three IVR strings, a code, a name and a number, as a plain Parcelable with no base class.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IVRDetail implements Parcelable {
    public String IVRCode;
    public String IVRCName;
    public String IVRNum;

    /**
     * Writes IVRCode, IVRCName and IVRNum in that order. The Parcel constructor must read them in
     * the same order, or the strings land in the wrong fields without any error.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IVRCode);
        dest.writeString(IVRCName);
        dest.writeString(IVRNum);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IVRDetail> CREATOR = new Parcelable.Creator<IVRDetail>() {

        @Override
        public IVRDetail createFromParcel(Parcel source) {
            return new IVRDetail(source);
        }

        @Override
        public IVRDetail[] newArray(int size) {
            return new IVRDetail[size];
        }
    };


    public IVRDetail() {

    }

    public IVRDetail(Parcel source) {
        IVRCode = source.readString();
        IVRCName = source.readString();
        IVRNum = source.readString();
    }
}
