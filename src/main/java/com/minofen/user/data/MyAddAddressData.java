/*
 * Carries a reciveAddressId and parcels it as a single string.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MyAddAddressData extends ResponseBase {

    public String reciveAddressId;

    /**
     * Reads only reciveAddressId, and ResponseBase's no-argument constructor runs implicitly.
     * writeToParcel writes just this one string too, so both sides agree.
     */
    public MyAddAddressData(Parcel in) {
        this.reciveAddressId = in.readString();
    }

    public static final Parcelable.Creator<MyAddAddressData> CREATOR = new Parcelable.Creator<MyAddAddressData>() {
        public MyAddAddressData createFromParcel(Parcel source) {
            return new MyAddAddressData(source);
        }

        public MyAddAddressData[] newArray(int size) {
            return new MyAddAddressData[size];
        }
    };

    public MyAddAddressData() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reciveAddressId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
