/*
 * Holds one installment bill as plain strings on top of the ResponseBase fields and moves it
 * through a Parcel. The constructor and writeToParcel must handle the base fields first and then
 * the six strings in the same order, since a Parcel stores no field names and any mismatch would
 * shift every later value.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjBillDtoListBean extends ResponseBase implements Parcelable {

    public String billDate; //账单时间
    /**
     * Kept as text rather than a number, so no parsing or rounding happens here; anything doing
     * arithmetic must convert it first.
     */
    public String amount; //本期金额
    public String charge; //本期手续费
    public String agreedRepayDate; //约定还款日期
    public String installmentNo; //分期期号
    public String totalInstallment; //期数

    public MsjBillDtoListBean() {
    }

    protected MsjBillDtoListBean(Parcel in) {
        super(in);
        billDate = in.readString();
        amount = in.readString();
        charge = in.readString();
        agreedRepayDate = in.readString();
        installmentNo = in.readString();
        totalInstallment = in.readString();
    }

    public static final Creator<MsjBillDtoListBean> CREATOR = new Creator<MsjBillDtoListBean>() {
        @Override
        public MsjBillDtoListBean createFromParcel(Parcel in) {
            return new MsjBillDtoListBean(in);
        }

        @Override
        public MsjBillDtoListBean[] newArray(int size) {
            return new MsjBillDtoListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(billDate);
        parcel.writeString(amount);
        parcel.writeString(charge);
        parcel.writeString(agreedRepayDate);
        parcel.writeString(installmentNo);
        parcel.writeString(totalInstallment);
    }
}
