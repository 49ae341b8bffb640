/*
 * One income or payout record, with amount, bank, card number, times, remark, service amount,
 * status code, transaction number and type, all as strings. It is copied through a Parcel and
 * handed whole to the detail route by RecordListAdapter.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordList implements Parcelable {
    public String amount;
    public String bankName;
    public String cardNo;
    public String dateTime;
    public String estimatedTime;
    public String transferredTime;
    public String remark;
    public String serviceAmount;
    /**
     * Status code string; RecordListAdapter shows "6" and "8" as success, "7" as failure, "2" as
     * rejected and "0", "1", "3", "4", "5" as in progress.
     */
    public String status;
    public String transNo;
    public String transType;

    protected RecordList(Parcel in) {
        // Eleven reads in the same order as writeToParcel; inserting a field in only one of the
        // two methods shifts every later value.
        amount = in.readString();
        bankName = in.readString();
        cardNo = in.readString();
        dateTime = in.readString();
        estimatedTime = in.readString();
        transferredTime = in.readString();
        remark = in.readString();
        serviceAmount = in.readString();
        status = in.readString();
        transNo = in.readString();
        transType = in.readString();
    }

    public static final Creator<RecordList> CREATOR = new Creator<RecordList>() {
        @Override
        public RecordList createFromParcel(Parcel source) {
            return new RecordList(source);
        }

        @Override
        public RecordList[] newArray(int size) {
            return new RecordList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout the Parcel constructor reads back.
        dest.writeString(amount);
        dest.writeString(bankName);
        dest.writeString(cardNo);
        dest.writeString(dateTime);
        dest.writeString(estimatedTime);
        dest.writeString(transferredTime);
        dest.writeString(remark);
        dest.writeString(serviceAmount);
        dest.writeString(status);
        dest.writeString(transNo);
        dest.writeString(transType);
    }
}
