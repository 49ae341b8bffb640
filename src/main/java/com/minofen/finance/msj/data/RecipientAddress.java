/*
 * Holds a delivery address as province, city and county codes plus an address ID and free-text
 * detail, and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must move the five strings in the same order, since a parcel is read back by
 * position, not by name.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecipientAddress implements Parcelable {
    public String provinceCode;
    public String cityCode;
    // 县编码
    public String countryCode;
    // 收信地址ID
    public String reciveAddressId;
    // 地址详情
    public String address;

    public RecipientAddress() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any field added must go to the same
     * position in both methods.
     */
    protected RecipientAddress(Parcel in) {
        provinceCode = in.readString();
        cityCode = in.readString();
        countryCode = in.readString();
        reciveAddressId = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceCode);
        dest.writeString(cityCode);
        dest.writeString(countryCode);
        dest.writeString(reciveAddressId);
        dest.writeString(address);
    }

    public static final Parcelable.Creator<RecipientAddress> CREATOR = new Parcelable.Creator<RecipientAddress>() {
        @Override
        public RecipientAddress createFromParcel(Parcel source) {
            return new RecipientAddress(source);
        }

        @Override
        public RecipientAddress[] newArray(int size) {
            return new RecipientAddress[size];
        }
    };
}
