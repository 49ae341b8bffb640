/*
 * Holds two extra strings and parcels them as a plain Parcelable with no base class, so the parcel
 * holds exactly those two values.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsExtroInfo implements Parcelable {
    public String productExtra;
    public String lifeRoleExtra;


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productExtra);
        dest.writeString(lifeRoleExtra);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<CmsExtroInfo> CREATOR = new Creator<CmsExtroInfo>() {

        @Override
        public CmsExtroInfo createFromParcel(Parcel source) {
            return new CmsExtroInfo(source);
        }

        @Override
        public CmsExtroInfo[] newArray(int size) {
            return new CmsExtroInfo[size];
        }
    };

    /**
     * Reads productExtra and then lifeRoleExtra, the order writeToParcel uses; a swap on one side
     * would exchange the two values without any error.
     */
    public CmsExtroInfo(Parcel source) {
        productExtra = source.readString();
        lifeRoleExtra = source.readString();
    }

    public CmsExtroInfo() {
    }


}
