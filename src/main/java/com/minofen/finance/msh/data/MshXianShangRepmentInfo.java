/*
 * Carries amounts, dates and limits as strings, plus a list of per-period repayment plans, through
 * an Android Parcel. The parcel order is not the declaration order: the plan list comes first,
 * then the eight strings in the order used by writeToParcel. The Parcel constructor reads them
 * back in that same order, so any new field must sit at the same position in both methods.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MshXianShangRepmentInfo extends ResponseBase implements Parcelable {
    /**
     * 账单日距离还款日的天数
     */
    public String distanceBillDay;

    /**
     * 下期最好还款日
     */
    public String nextLatestRepayDate;
    /**
     * 下期约定还款日
     */
    public String nextAgreedRepayDate;
    /**
     * 本期到期还款金额
     */
    public String currToPay;
    /**
     * 账单日
     */
    public String statementDate;
    /**
     * 下期应还金额
     */
    public String nextToPay;
    public String creditAmount; /*授信额度*/
    public String availableAmount; /* 可用额度*/
    /**
     * Each plan is rebuilt through MshQuatoBillListInfo.CREATOR when the object is read from a
     * Parcel.
     */
    public ArrayList<MshQuatoBillListInfo> repaymentPlans; /*期还款详情*/
    public MshXianShangRepmentInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written right after the parent's fields. A null list round-trips as null because
        // writeTypedList records a -1 count.
        dest.writeTypedList(this.repaymentPlans);
        dest.writeString(this.creditAmount);
        dest.writeString(this.currToPay);
        dest.writeString(this.nextToPay);
        dest.writeString(this.availableAmount);
        dest.writeString(this.statementDate);
        dest.writeString(this.nextAgreedRepayDate);
        dest.writeString(this.nextLatestRepayDate);
        dest.writeString(this.distanceBillDay);
    }

    protected MshXianShangRepmentInfo(Parcel in) {
        super(in);
        // This must stay the first read after super(in), since the list comes before every string
        // in writeToParcel.
        this.repaymentPlans = in.createTypedArrayList(MshQuatoBillListInfo.CREATOR);
        this.creditAmount = in.readString();
        this.currToPay = in.readString();
        this.nextToPay = in.readString();
        this.availableAmount = in.readString();
        this.statementDate = in.readString();
        this.nextAgreedRepayDate = in.readString();
        this.nextLatestRepayDate = in.readString();
        this.distanceBillDay = in.readString();
    }

    public static final Creator<MshXianShangRepmentInfo> CREATOR = new Creator<MshXianShangRepmentInfo>() {
        @Override
        public MshXianShangRepmentInfo createFromParcel(Parcel source) {
            return new MshXianShangRepmentInfo(source);
        }

        @Override
        public MshXianShangRepmentInfo[] newArray(int size) {
            return new MshXianShangRepmentInfo[size];
        }
    };
}
