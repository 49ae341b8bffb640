/*
 * Describes one recipient address with its region codes and region names, and moves it through
 * Parcels as fourteen strings in a fixed order. equals and hashCode use reciveAddressId alone.
 * toString returns a digest of the editable content: name, phone, default flag, region codes, zip
 * and street address. Identity and content can therefore diverge.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.utils.StringUtils;

public class MyRecipientAddressData implements Parcelable {
    /**
     * isDefaultAddress compares defaultAddress only against DEFAULT_YES, ignoring case. DEFAULT_NO
     * is not consulted by any method here.
     */
    public static final String DEFAULT_YES = "Y";
    public static final String DEFAULT_NO = "N";
    public String reciveAddressId;
    public String reciveName;
    public String phoneNo;
    public String defaultAddress;
    public String provinceCode;
    public String cityCode;
    public String countryCode;
    public String zipCode;
    public String address;
    public String defaultAddChangeFlag;

    public String provinceName;
    public String cityName;
    public String countryName;
    public String wholeAddress;

    /**
     * Reads the fourteen strings in the same order writeToParcel writes them. Inserting a field
     * means adding it at the same position in both methods.
     */
    public MyRecipientAddressData(Parcel in) {
        this.reciveAddressId = in.readString();
        this.reciveName = in.readString();
        this.phoneNo = in.readString();
        this.defaultAddress = in.readString();
        this.provinceCode = in.readString();
        this.cityCode = in.readString();
        this.countryCode = in.readString();
        this.zipCode = in.readString();
        this.address = in.readString();
        this.defaultAddChangeFlag = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.countryName = in.readString();
        this.wholeAddress = in.readString();
    }

    public MyRecipientAddressData() {
    }

    public static final Creator<MyRecipientAddressData> CREATOR = new Creator<MyRecipientAddressData>() {
        public MyRecipientAddressData createFromParcel(Parcel source) {
            return new MyRecipientAddressData(source);
        }

        public MyRecipientAddressData[] newArray(int size) {
            return new MyRecipientAddressData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reciveAddressId);
        dest.writeString(this.reciveName);
        dest.writeString(this.phoneNo);
        dest.writeString(this.defaultAddress);
        dest.writeString(this.provinceCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.countryCode);
        dest.writeString(this.zipCode);
        dest.writeString(this.address);
        dest.writeString(this.defaultAddChangeFlag);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.countryName);
        dest.writeString(this.wholeAddress);
    }

    @Override
    public String toString() {
        // Excludes reciveAddressId, defaultAddChangeFlag, the three region names and wholeAddress,
        // so changing only those leaves the result the same. Null parts are joined as "null"
        // before hashing.
        return StringUtils.md5(reciveName + phoneNo + defaultAddress + provinceCode + cityCode + countryCode + zipCode +
                address);
    }

    public boolean isDefaultAddress() {
        // The constant is the receiver, so a null defaultAddress gives false rather than an
        // exception. "Y" and "y" give true, while "N", "" and null give false.
        return DEFAULT_YES.equalsIgnoreCase(defaultAddress);
    }

    @Override
    public boolean equals(Object o) {
        // Two entries are equal when a non-null reciveAddressId matches, even if their contents and
        // toString() digests differ. An entry without an id only equals itself.
        if (this == o) {
            return true;
        }
        MyRecipientAddressData bean = (MyRecipientAddressData) o;
        if (o == null) {
            return false;
        }
        return this.reciveAddressId != null && this.reciveAddressId.equals(bean.reciveAddressId);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, so entries with the same id hash alike. Every entry without
        // an id hashes to 0.
        return reciveAddressId == null ? 0 : reciveAddressId.hashCode();
    }
}
