/*
 * Holds one bill in a loan's repayment schedule: its ID, payment order, stage number, due date,
 * principal, interest, fees, penalty, total and status. It is a response object that parcels the
 * base part first and then eleven strings in a fixed order, which the Parcel constructor reads
 * back one by one. It also serves as the element type of the bill array in
 * TransactionDetailRepayMentInfo.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class TransactionDetailBillInfo extends ResponseBase {

    /**
     * 当前账单ID
     */
    public String billId;
    /**
     * 当前账单主支付订单号
     */
    public String payOrderNo;
    /**
     * 期数
     */
    public String stageNo;
    /**
     * 开始还款日期
     */
    public String repayDate;
    /**
     * 本金(单位分/元)
     */
    public String baseAmount;
    /**
     * 利息(单位分/元)
     */
    public String interset;
    /**
     * 手续费(单位分/元)
     */
    public String charge;
    /**
     * 罚息(单位分/元)
     */
    public String penalty;
    /**
     * 还款总额(单位分/元)
     */
    public String repayAmount;
    /**
     * 当前账单状态码
     */
    public String statusCode;
    /**
     * 当前账单状态Name
     */
    public String statusName;


    /**
     * Reads the base fields through super(in) first, then the strings in the exact order
     * writeToParcel writes them. Any change in one method needs the matching change in the other,
     * or every later field gets the wrong value.
     */
    protected TransactionDetailBillInfo(Parcel in) {
        super(in);
        billId = in.readString();
        payOrderNo = in.readString();
        stageNo = in.readString();
        repayDate = in.readString();
        baseAmount = in.readString();
        interset = in.readString();
        charge = in.readString();
        penalty = in.readString();
        repayAmount = in.readString();
        statusCode = in.readString();
        statusName = in.readString();
    }

    public static final Parcelable.Creator<TransactionDetailBillInfo> CREATOR = new Parcelable.Creator<TransactionDetailBillInfo>() {
        @Override
        public TransactionDetailBillInfo createFromParcel(Parcel in) {
            return new TransactionDetailBillInfo(in);
        }

        @Override
        public TransactionDetailBillInfo[] newArray(int size) {
            return new TransactionDetailBillInfo[size];
        }
    };

    public TransactionDetailBillInfo() {

    }

    @Override
    public int describeContents() {
        // Zero, because nothing in this parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(billId);
        dest.writeString(payOrderNo);
        dest.writeString(stageNo);
        dest.writeString(repayDate);
        dest.writeString(baseAmount);
        dest.writeString(interset);
        dest.writeString(charge);
        dest.writeString(penalty);
        dest.writeString(repayAmount);
        dest.writeString(statusCode);
        dest.writeString(statusName);
    }
}
