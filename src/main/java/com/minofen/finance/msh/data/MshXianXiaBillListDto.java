/*
 * Holds one entry of a bill list and passes it through an Android Parcel after the fields of
 * ResponseBase. It has eleven strings covering the statement number, dates, amounts, state, year
 * and month. Both writeToParcel and the Parcel constructor follow declaration order, so a field
 * must be added at the same spot in both. Unlike MshXianXiaBillInfo it carries no totalPage, state
 * code or repay status, so the two parcel layouts are not interchangeable.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianXiaBillListDto extends ResponseBase implements Parcelable {
    /**
     * 账单编号
     */
    public String statementNo;
    /**
     * 账单日
     */
    public String statementDay;
    /**
     * 最低还款额日
     */
    public String paymentDueDay;
    /**
     * 账单金额
     */
    public String currentTotal;
    /**
     * 消费金额
     */
    public String currentConsume;
    /**
     * 利息
     */
    public String currentInterest;
    /**
     * 实际还款金额
     */
    public String acutalPayment;
    /**
     * 预算还款金额
     */
    public String overduePayment;
    /**
     * 账单状态
     */
    public String statementState;
    /**
     * statementYear
     */

    public String statementYear;
    /**
     * statementMonth
     */
    public String statementMonth;

    public MshXianXiaBillListDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come before these eleven strings. The constructor's super(in) must consume
        // them before the first readString.
        super.writeToParcel(dest, flags);
        dest.writeString(this.statementNo);
        dest.writeString(this.statementDay);
        dest.writeString(this.paymentDueDay);
        dest.writeString(this.currentTotal);
        dest.writeString(this.currentConsume);
        dest.writeString(this.currentInterest);
        dest.writeString(this.acutalPayment);
        dest.writeString(this.overduePayment);
        dest.writeString(this.statementState);
        dest.writeString(this.statementYear);
        dest.writeString(this.statementMonth);
    }

    /**
     * Mirrors writeToParcel string for string. A value written as null is restored as null, so
     * callers need their own checks before parsing amounts or dates.
     */
    protected MshXianXiaBillListDto(Parcel in) {
        super(in);
        this.statementNo = in.readString();
        this.statementDay = in.readString();
        this.paymentDueDay = in.readString();
        this.currentTotal = in.readString();
        this.currentConsume = in.readString();
        this.currentInterest = in.readString();
        this.acutalPayment = in.readString();
        this.overduePayment = in.readString();
        this.statementState = in.readString();
        this.statementYear = in.readString();
        this.statementMonth = in.readString();
    }

    /**
     * Used by MshXianXiaBillListInfo to rebuild each element of its bills list.
     */
    public static final Creator<MshXianXiaBillListDto> CREATOR = new Creator<MshXianXiaBillListDto>() {
        @Override
        public MshXianXiaBillListDto createFromParcel(Parcel source) {
            return new MshXianXiaBillListDto(source);
        }

        @Override
        public MshXianXiaBillListDto[] newArray(int size) {
            return new MshXianXiaBillListDto[size];
        }
    };
}
