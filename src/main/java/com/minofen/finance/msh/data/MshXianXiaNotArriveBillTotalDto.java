/*
 * Holds the summary of one statement and carries it through an Android Parcel after the fields of
 * ResponseBase. It has eleven strings for its number, dates, amounts, state, year and month. It is
 * embedded in MshXianXiaNotArriveBillDetailInfo through writeParcelable, so it is read back by
 * class name rather than through a typed list. Both directions use declaration order, and a field
 * added to one method must go at the same position in the other.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianXiaNotArriveBillTotalDto extends ResponseBase implements Parcelable {
    /**
     * 账单编号
     */
    public String statementNo;
    /**
     * 账单日
     */
    public String statementDate;
    /**
     * 到期还款日
     */
    public String paymentDueDate;
    /**
     * 账单金额
     */
    public String currentTotal;
    /**
     * 本期消费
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
     * 年份
     */
    public String statementYear;
    /**
     * 月份
     */
    public String statementMonth;

    public MshXianXiaNotArriveBillTotalDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come first and are consumed by super(in) in the constructor before any
        // string is read.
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
        dest.writeString(this.statementYear);
        dest.writeString(this.statementMonth);
    }

    /**
     * Reads the eleven strings back in declaration order. Each may be null if it was null when
     * written.
     */
    protected MshXianXiaNotArriveBillTotalDto(Parcel in) {
        super(in);
        this.statementNo = in.readString();
        this.statementDate = in.readString();
        this.paymentDueDate = in.readString();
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
     * The Parcel looks this field up by name when readParcelable rebuilds the summary, so it must
     * stay public, static and called CREATOR.
     */
    public static final Creator<MshXianXiaNotArriveBillTotalDto> CREATOR = new Creator<MshXianXiaNotArriveBillTotalDto>() {
        @Override
        public MshXianXiaNotArriveBillTotalDto createFromParcel(Parcel source) {
            return new MshXianXiaNotArriveBillTotalDto(source);
        }

        @Override
        public MshXianXiaNotArriveBillTotalDto[] newArray(int size) {
            return new MshXianXiaNotArriveBillTotalDto[size];
        }
    };
}
