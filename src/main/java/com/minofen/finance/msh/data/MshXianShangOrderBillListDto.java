/*
 * Describes one bill row and moves it through a Parcel. The row has due and repaid totals, the
 * split into principal, interest, fees and penalties, and a selection flag. Its fields and their
 * parcel order match MshXianShangBillOrderListDto field for field: the ResponseBase part, then
 * sixteen strings from statementNo to currentPoundage, then isSelect as one byte. The Parcel
 * constructor mirrors writeToParcel, so adding a field means changing both methods at the same
 * position.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianShangOrderBillListDto extends ResponseBase {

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
     * Rebuilds a row from a parcel; newArray only sizes the array and leaves every slot null.
     */
    public static final Parcelable.Creator<MshXianShangOrderBillListDto> CREATOR = new
            Parcelable.Creator<MshXianShangOrderBillListDto>() {
                @Override
                public MshXianShangOrderBillListDto createFromParcel(Parcel source) {
                    return new MshXianShangOrderBillListDto(source);
                }

                @Override
                public MshXianShangOrderBillListDto[] newArray(int size) {
                    return new MshXianShangOrderBillListDto[size];
                }
            };

    /**
     * Leaves every string null and isSelect false.
     */
    public MshXianShangOrderBillListDto() {
        super();
    }

    /**
     * The parcel holds only values, not names, so each read must match the write at the same
     * position.
     */
    protected MshXianShangOrderBillListDto(Parcel in) {
        // ResponseBase's data comes first in the parcel, so it is read before statementNo.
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
        // Any non-zero byte means selected. writeToParcel only ever writes 1 or 0.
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
        // The selection byte is the final value; the constructor reads it last, after
        // currentPoundage.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }
}
