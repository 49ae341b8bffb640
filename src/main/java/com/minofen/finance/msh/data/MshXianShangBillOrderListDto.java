/*
 * Describes one bill row with due and repaid totals, the split into principal, interest, fees and
 * penalties, and a selection flag, and moves it through a Parcel. writeToParcel writes the
 * ResponseBase part first, then sixteen strings from statementNo to currentPoundage, then isSelect
 * as one byte. The Parcel constructor reads the same sequence. MshXianShangBillOrderListInfo and
 * MshXianShangOrderBillListInfo both rebuild their bill lists through this class's CREATOR.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianShangBillOrderListDto extends ResponseBase {

    /**
     * 账单号
     */
    public String statementNo;
    /**
     * 账单名称
     */
    public String statementName;
    /**
     * 账单日期
     */
    public String statementDate;
    /**
     * 应还款金额
     */
    public String totalPayment;
    /**
     * 已还款金额
     */
    public String totalRepaid;
    /**
     * 最后还款日
     */
    public String duePayDate;
    /**
     * 剩余需还
     */
    public String surplusPayment;
    /**
     * 状态码
     */
    public String billStatus;

    /**
     * 消费年
     */
    public String billYear;
    /**
     * 消费月
     */
    public String billMonth;

    /**
     * 账单金额
     */
    public String costPerSalesTotalAmount;
    /**
     * 服务费
     */
    public String currentInterest;
    /**
     * 手续费
     */
    public String currentDemurrage;
    /**
     * 滞纳金额
     */
    public String currentPenalty;
    /**
     * 剩余本金
     */
    public String currentPrincipal;
    /**
     * 违约金
     */
    public String currentPoundage;
    /**
     * 是否被选中
     */
    public boolean isSelect;

    /**
     * Rebuilds a row from a parcel; the list containers pass it to createTypedArrayList.
     */
    public static final Parcelable.Creator<MshXianShangBillOrderListDto> CREATOR = new
            Parcelable.Creator<MshXianShangBillOrderListDto>() {
        @Override
        public MshXianShangBillOrderListDto createFromParcel(Parcel source) {
            return new MshXianShangBillOrderListDto(source);
        }

        @Override
        public MshXianShangBillOrderListDto[] newArray(int size) {
            return new MshXianShangBillOrderListDto[size];
        }
    };

    /**
     * Leaves every string null and isSelect false.
     */
    public MshXianShangBillOrderListDto() {
        super();
    }

    /**
     * Reads values in write order; the parcel carries no names, so any mismatch shifts every later
     * field.
     */
    protected MshXianShangBillOrderListDto(Parcel in) {
        super(in);
        this.statementNo = in.readString();
        this.statementName = in.readString();
        this.statementDate = in.readString();
        this.totalPayment = in.readString();
        this.totalRepaid = in.readString();
        this.duePayDate = in.readString();
        this.surplusPayment = in.readString();
        this.billStatus = in.readString();
        this.billYear = in.readString();
        this.billMonth = in.readString();
        this.costPerSalesTotalAmount = in.readString();
        this.currentInterest = in.readString();
        this.currentDemurrage = in.readString();
        this.currentPenalty = in.readString();
        this.currentPrincipal = in.readString();
        this.currentPoundage = in.readString();
        // The flag travels as a byte. writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        this.isSelect = in.readByte() != 0;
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
        // Parent data first, matching super(in) at the start of the constructor.
        super.writeToParcel(dest, flags);

        dest.writeString(this.statementNo);
        dest.writeString(statementName);
        dest.writeString(statementDate);
        dest.writeString(totalPayment);
        dest.writeString(totalRepaid);
        dest.writeString(duePayDate);
        dest.writeString(surplusPayment);
        dest.writeString(billStatus);
        dest.writeString(billYear);
        dest.writeString(billMonth);
        dest.writeString(costPerSalesTotalAmount);
        dest.writeString(currentInterest);
        dest.writeString(currentDemurrage);
        dest.writeString(currentPenalty);
        dest.writeString(currentPrincipal);
        dest.writeString(currentPoundage);
        // Must stay the final write, because the constructor reads this byte right after
        // currentPoundage.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }
}
