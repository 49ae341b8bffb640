/*
 * Details of one withdrawal, with amount, service amount, estimated time, date time, status, card
 * number and bank name, all as strings and copied through a Parcel.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawalsData implements Parcelable {
    public String amount;
    public String serviceAmount;
    public String estimatedTime;
    public String dateTime;
    public String status;
    public String cardNo;
    public String bankName;

    protected WithdrawalsData(Parcel in) {
        // The field order here differs from RecordList's for similar fields, so each class follows
        // its own writeToParcel order: amount, serviceAmount, estimatedTime, dateTime, status,
        // cardNo, bankName.
        amount = in.readString();
        serviceAmount = in.readString();
        estimatedTime = in.readString();
        dateTime = in.readString();
        status = in.readString();
        cardNo = in.readString();
        bankName = in.readString();
    }

    public static final Creator<WithdrawalsData> CREATOR = new Creator<WithdrawalsData>() {
        @Override
        public WithdrawalsData createFromParcel(Parcel source) {
            return new WithdrawalsData(source);
        }

        @Override
        public WithdrawalsData[] newArray(int size) {
            return new WithdrawalsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the layout the Parcel constructor reads back.
        dest.writeString(amount);
        dest.writeString(serviceAmount);
        dest.writeString(estimatedTime);
        dest.writeString(dateTime);
        dest.writeString(status);
        dest.writeString(cardNo);
        dest.writeString(bankName);
    }
}
