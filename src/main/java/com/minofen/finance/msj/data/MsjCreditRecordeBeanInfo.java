/*
 * Holds one repayment record, with amount, a repayment date field, a day count, the kind of that
 * count and a payment serial number, all as strings after the ResponseBase fields. MsjCreditInfo
 * parcels it as an element of its loan record list.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjCreditRecordeBeanInfo extends ResponseBase implements Parcelable {
    public String currentRepayAmount; //还款金额
    public String currentRepayDate;     //距离还款时间
    public String days;     //还款天数
    /**
     * dayType decides how days is read: for example dayType "2" with days "3" means three days
     * overdue, while "1" means days left until repayment. Nothing here checks the value, so other
     * codes pass through.
     */
    public String dayType; // 1 距离还款时间的天数 2 逾期天数
    public String payOrderNo;  //还款流水号
    public MsjCreditRecordeBeanInfo() {
    }

    protected MsjCreditRecordeBeanInfo(Parcel in) {
        super(in);
        currentRepayAmount = in.readString();
        currentRepayDate = in.readString();
        days = in.readString();
        dayType = in.readString();
        payOrderNo = in.readString();
    }

    public static final Creator<MsjCreditRecordeBeanInfo> CREATOR = new Creator<MsjCreditRecordeBeanInfo>() {
        @Override
        public MsjCreditRecordeBeanInfo createFromParcel(Parcel in) {
            return new MsjCreditRecordeBeanInfo(in);
        }

        @Override
        public MsjCreditRecordeBeanInfo[] newArray(int size) {
            return new MsjCreditRecordeBeanInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(currentRepayAmount);
        parcel.writeString(currentRepayDate);
        parcel.writeString(days);
        parcel.writeString(dayType);
        parcel.writeString(payOrderNo);
    }
}
