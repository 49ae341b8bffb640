/*
 * Holds a bank's code, name and image URL and moves them through a Parcel as three strings in a
 * fixed order.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardInfo implements Parcelable {

    public String code;//代码
    public String bankName;//名称
    public String imgUrl;


    /**
     * Parameter order is code, bankName, imgUrl, which is not the order of the assignments below.
     */
    public BankCardInfo(String code, String bankName, String imgUrl) {
        this.bankName = bankName;
        this.code = code;
        this.imgUrl = imgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order code, bankName, imgUrl must match the reads in BankCardInfo(Parcel);
        // swapping either side puts values into the wrong fields.
        dest.writeString(code);
        dest.writeString(bankName);
        dest.writeString(imgUrl);
    }

    public static final Parcelable.Creator<BankCardInfo> CREATOR = new Parcelable.Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel source) {
            return new BankCardInfo(source);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };

    /**
     * Reads the three strings back in the same order they were written.
     */
    public BankCardInfo(Parcel in) {
        this.code = in.readString();
        this.bankName = in.readString();
        this.imgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
