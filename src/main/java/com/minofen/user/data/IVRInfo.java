/*
 * Parcelable entry with a title, a type code and an array of IVRDetail items; the constructor
 * reads the fields in the same order writeToParcel writes them.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IVRInfo implements Parcelable {
    public static final Creator<IVRInfo> CREATOR = new Creator<IVRInfo>() {
        public IVRInfo createFromParcel(Parcel in) {
            return new IVRInfo(in);
        }

        public IVRInfo[] newArray(int size) {
            return new IVRInfo[size];
        }
    };
    public static int IVR_TYPE_ITEM = 0;
    public static int IVR_TYPE_ERROR = 1;
    public String title;
    public int type;
    public IVRDetail[] itemList;

    public IVRInfo() {
    }

    public IVRInfo(Parcel in) {
        title = in.readString();
        type = in.readInt();
        // The IVRDetail array is rebuilt through its CREATOR, and a null array written by
        // writeTypedArray is read back as null.
        itemList = in.createTypedArray(IVRDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeTypedArray(itemList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
