/*
 * Holds one consumption entry of a bill, with installment position, amounts and day counts all
 * kept as strings, and moves it through a Parcel. writeToParcel writes the ResponseBase part, then
 * fourteen string fields from tradeTime to tradeDate. The Parcel constructor reads them back in
 * the same order. MshXianShanBillDetailInfo writes lists of this type with writeTypedList and
 * rebuilds them through CREATOR, so the field order here also shapes that outer parcel.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianShangBillDetailDto extends ResponseBase {

    /**
     * 消费日期
     */
    public String tradeTime;
    /**
     * statementDate, statementId and repayDescription are plain text copied to and from the parcel
     * between tradeTime and installmentNo.
     */
    public String statementDate;
    public String statementId;
    public String repayDescription;
    /**
     * 当前期数
     */
    public String installmentNo;
    /**
     * 总期数
     */
    public String totalInstallmentNo;
    /**
     * 账单总额
     */
    public String costPerSalesTotalAmount;
    /**
     * 剩余天数
     */
    public String repaymentSurplusDay;
    /**
     * 逾期天数
     */
    public String repaymentOverdueDay;
    /**
     * Stored as text like the other amounts, so a caller that does arithmetic with it must parse
     * it first.
     */
    public String surplusPayment;

    /**
     * 是否逾期
     */
    public String overdue;

    /**
     * 消费年
     */
    public String billYear;
    /**
     * 消费月
     */
    public String billMonth;

    /**
     * tradeDate is the last value written and read, after billMonth.
     */
    public String tradeDate;

    /**
     * Rebuilds an entry from a parcel; MshXianShanBillDetailInfo passes it to
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<MshXianShangBillDetailDto> CREATOR = new
            Parcelable.Creator<MshXianShangBillDetailDto>() {
        @Override
        public MshXianShangBillDetailDto createFromParcel(Parcel source) {
            return new MshXianShangBillDetailDto(source);
        }

        @Override
        public MshXianShangBillDetailDto[] newArray(int size) {
            return new MshXianShangBillDetailDto[size];
        }
    };

    public MshXianShangBillDetailDto() {
        super();
    }

    /**
     * Reads strictly in write order, one string per field, after the parent's part.
     */
    protected MshXianShangBillDetailDto(Parcel in) {
        super(in);
        this.tradeTime = in.readString();
        this.statementDate = in.readString();
        this.statementId = in.readString();
        this.repayDescription = in.readString();
        this.installmentNo = in.readString();
        this.totalInstallmentNo = in.readString();
        this.costPerSalesTotalAmount = in.readString();
        this.repaymentSurplusDay = in.readString();
        this.repaymentOverdueDay = in.readString();
        this.surplusPayment = in.readString();
        this.overdue = in.readString();
        this.billYear = in.readString();
        this.billMonth = in.readString();
        this.tradeDate = in.readString();
    }

    /**
     * Returns 0 because none of the values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent data must come first, because super(in) in the constructor reads from the
        // start of this object's data.
        super.writeToParcel(dest, flags);

        dest.writeString(tradeTime);
        dest.writeString(statementDate);
        dest.writeString(statementId);
        dest.writeString(repayDescription);
        dest.writeString(installmentNo);
        dest.writeString(totalInstallmentNo);
        dest.writeString(costPerSalesTotalAmount);
        dest.writeString(repaymentSurplusDay);
        dest.writeString(repaymentOverdueDay);
        dest.writeString(surplusPayment);
        dest.writeString(overdue);
        dest.writeString(billYear);
        dest.writeString(billMonth);
        // A new field must be appended after this write and read at the matching place in the
        // Parcel constructor.
        dest.writeString(tradeDate);
    }
}
