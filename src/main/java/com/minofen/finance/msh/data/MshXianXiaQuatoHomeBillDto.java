/*
 * Holds one bill's figures and states as seventeen strings and moves them across Android Parcels.
 * writeToParcel first lets ResponseBase write its own state, then writes the fields in declaration
 * order. The Parcel constructor reads the base state and then the same fields in the same order,
 * and CREATOR calls that constructor when a Parcel is unpacked. Both lists of fields must stay in
 * step: adding, removing or reordering a field on only one side shifts every later read onto the
 * wrong value.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianXiaQuatoHomeBillDto extends ResponseBase implements Parcelable {

    /**
     * Required by the Parcelable contract; the framework uses it, as does the home DTO's
     * createTypedArrayList call, to rebuild single instances and arrays.
     */
    public static final Creator<MshXianXiaQuatoHomeBillDto> CREATOR = new Creator<MshXianXiaQuatoHomeBillDto>() {
        @Override
        public MshXianXiaQuatoHomeBillDto createFromParcel(Parcel source) {
            return new MshXianXiaQuatoHomeBillDto(source);
        }

        @Override
        public MshXianXiaQuatoHomeBillDto[] newArray(int size) {
            return new MshXianXiaQuatoHomeBillDto[size];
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
    //距离到期还款日的天数
    public String distanceBillDay;
    //逾期天数
    public String repaymentOverdueDay;
    //剩余天数
    public String repaymentSurplusDay;

    /**
     * Used when the object is filled from a network response or by hand; every field starts as
     * null.
     */
    public MshXianXiaQuatoHomeBillDto() {
    }

    protected MshXianXiaQuatoHomeBillDto(Parcel in) {
        // Must run before the field reads because writeToParcel writes the base state before any
        // of these fields.
        super(in);
        // readString returns null where null was written, so absent values survive the round trip
        // unchanged.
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
        this.distanceBillDay = in.readString();
        this.repaymentOverdueDay = in.readString();
        this.repaymentSurplusDay = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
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
        dest.writeString(this.distanceBillDay);
        dest.writeString(this.repaymentOverdueDay);
        dest.writeString(this.repaymentSurplusDay);
    }
}
