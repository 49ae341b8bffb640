/*
 * Holds one bill's fourteen text fields plus an isSelect flag and moves them across Android
 * Parcels. It does not extend ResponseBase, so no base state is written or read, and the Parcel
 * starts directly with statementNo. The strings follow the same order as the first fourteen fields
 * of the home bill DTO. isSelect goes last as one byte.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MshXianXiaSelectRepayDto implements Parcelable {

    /**
     * Used by createTypedArrayList in the selection info DTO to rebuild each list element.
     */
    public static final Creator<MshXianXiaSelectRepayDto> CREATOR = new Creator<MshXianXiaSelectRepayDto>() {
        @Override
        public MshXianXiaSelectRepayDto createFromParcel(Parcel source) {
            return new MshXianXiaSelectRepayDto(source);
        }

        @Override
        public MshXianXiaSelectRepayDto[] newArray(int size) {
            return new MshXianXiaSelectRepayDto[size];
        }
    };
    //账单编号
    public String statementNo;

    //出账日期
    public String statementDate;

    //到期还款日
    public String paymentDueDate;
    //应还总额
    public String currentTotal;
    //本期消费
    public String currentConsume;
    //本期利息
    public String currentInterest;

    //实际已还
    public String acutalPayment;

    //逾期金额
    public String overduePayment;

    //账单状态
    public String statementState;
    //账单状态-状态编码
    public String statementStateCode;

    //还款状态
    public String repayStatus;
    //还款状态-状态编码
    public String repayStatusCode;


    //账单出账年份
    public String statementYear;

    //账单出账月份
    public String statementMonth;

    /**
     * Defaults to false when built with the no-argument constructor and travels as the final byte
     * of the Parcel.
     */
    public boolean isSelect;


    public MshXianXiaSelectRepayDto() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; there is no super call because no parent
     * class holds Parcel state.
     */
    protected MshXianXiaSelectRepayDto(Parcel in) {
        this.statementNo = in.readString();
        this.statementDate = in.readString();
        this.paymentDueDate = in.readString();
        this.currentTotal = in.readString();
        this.currentConsume = in.readString();
        this.currentInterest = in.readString();
        this.acutalPayment = in.readString();
        this.overduePayment = in.readString();
        this.statementState = in.readString();
        this.statementStateCode = in.readString();
        this.repayStatus = in.readString();
        this.repayStatusCode = in.readString();
        this.statementYear = in.readString();
        this.statementMonth = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.statementNo);
        dest.writeString(this.statementDate);
        dest.writeString(this.paymentDueDate);
        dest.writeString(this.currentTotal);
        dest.writeString(this.currentConsume);
        dest.writeString(this.currentInterest);
        dest.writeString(this.acutalPayment);
        dest.writeString(this.overduePayment);
        dest.writeString(this.statementState);
        dest.writeString(this.statementStateCode);
        dest.writeString(this.repayStatus);
        dest.writeString(this.repayStatusCode);
        dest.writeString(this.statementYear);
        dest.writeString(this.statementMonth);
        // Writes 1 for selected and 0 otherwise; the constructor treats any nonzero byte as
        // selected.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }
}
