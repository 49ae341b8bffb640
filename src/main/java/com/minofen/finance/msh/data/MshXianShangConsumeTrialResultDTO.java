/*
 * Holds one installment line of a trial calculation, with principal, charge, interest and three
 * dates as strings, and moves it through a Parcel. Unlike the other types in this package, it
 * implements Parcelable directly instead of extending ResponseBase. Its parcel therefore begins
 * with installmentNo and carries no inherited fields. The constructor reads the seven strings in
 * the same order writeToParcel writes them.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MshXianShangConsumeTrialResultDTO implements Parcelable {

    //期号
    public String installmentNo;
    //本金
    public String principal;
    //手续费
    public String charge;
    /**
     * agreeRepayDate, latestRepayDate and agreedReportDate are stored as text and travel through
     * the parcel in this order, between charge and interest.
     */
    public String agreeRepayDate;
    public String latestRepayDate;
    public String agreedReportDate;
    //低息费
    public String interest;

    public MshXianShangConsumeTrialResultDTO() {
    }

    public static final Creator<MshXianShangConsumeTrialResultDTO> CREATOR = new
            Creator<MshXianShangConsumeTrialResultDTO>() {
                @Override
                public MshXianShangConsumeTrialResultDTO createFromParcel(Parcel source) {
                    return new MshXianShangConsumeTrialResultDTO(source);
                }

                @Override
                public MshXianShangConsumeTrialResultDTO[] newArray(int size) {
                    return new MshXianShangConsumeTrialResultDTO[size];
                }
            };

    /**
     * There is no super(in) call, because there is no parent parcel state to read first.
     */
    protected MshXianShangConsumeTrialResultDTO(Parcel in) {
        this.installmentNo = in.readString();
        this.principal = in.readString();
        this.charge = in.readString();
        this.agreeRepayDate = in.readString();
        this.latestRepayDate = in.readString();
        this.agreedReportDate = in.readString();
        this.interest = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.installmentNo);
        dest.writeString(this.principal);
        dest.writeString(this.charge);
        dest.writeString(this.agreeRepayDate);
        dest.writeString(this.latestRepayDate);
        dest.writeString(this.agreedReportDate);
        // interest is the last value written, and the constructor reads it last, which keeps the
        // two methods aligned.
        dest.writeString(interest);
    }
}
