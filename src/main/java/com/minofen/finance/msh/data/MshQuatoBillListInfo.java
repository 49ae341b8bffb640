/*
 * Parcelable response describing one bill statement, with its number, name, dates, payment totals,
 * status and day counts added to the ResponseBase fields. Every field is a string, so amounts,
 * dates and day counts arrive as text and are not parsed here. The constructor and writeToParcel
 * handle the base part and then the thirteen strings in declared order.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * MshQuatoBillListInfo
 */
public class MshQuatoBillListInfo extends ResponseBase implements Parcelable {
    /**
     * All thirteen fields are parceled in exactly this declared order; a new field must go in the
     * same position in both the constructor and writeToParcel.
     */
    public String statementNo;
    public String statementName;
    public String statementDate;
    public String totalPayment;
    public String totalRepaid;
    public String duePayDate;
    public String surplusPayment;
    public String billStatus;
    public String billYear;
    public String billMonth;
    public String repaymentSurplusDay;
    public String repaymentOverdueDay;
    public String latestRepayDate;

    public MshQuatoBillListInfo() {
    }

    /**
     * Each read must line up with the matching write, since Parcel strings carry no field names
     * and a shifted order would silently mix values.
     */
    protected MshQuatoBillListInfo(Parcel in) {
        super(in);
        statementNo = in.readString();
        statementName = in.readString();
        statementDate = in.readString();
        totalPayment = in.readString();
        totalRepaid = in.readString();
        duePayDate = in.readString();
        surplusPayment = in.readString();
        billStatus = in.readString();
        billYear = in.readString();
        billMonth = in.readString();
        repaymentSurplusDay = in.readString();
        repaymentOverdueDay = in.readString();
        latestRepayDate = in.readString();
    }

    public static final Creator<MshQuatoBillListInfo> CREATOR = new Creator<MshQuatoBillListInfo>() {
        @Override
        public MshQuatoBillListInfo createFromParcel(Parcel in) {
            return new MshQuatoBillListInfo(in);
        }

        @Override
        public MshQuatoBillListInfo[] newArray(int size) {
            return new MshQuatoBillListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(statementNo);
        dest.writeString(statementName);
        dest.writeString(statementDate);
        dest.writeString(totalPayment);
        dest.writeString(totalRepaid);
        dest.writeString(duePayDate);
        dest.writeString(surplusPayment);
        dest.writeString(billStatus);
        dest.writeString(billYear);
        dest.writeString(billMonth);
        dest.writeString(repaymentSurplusDay);
        dest.writeString(repaymentOverdueDay);
        // Last write, matching the final read of latestRepayDate in the Parcel constructor.
        dest.writeString(latestRepayDate);
    }
}
