/*
 * Summarizes a repayment state in one response: amount due, overdue and in-transit flags, loan
 * counts, refusal descriptions and the latest repayment's order, status and date. Every field is a
 * String, including the flags and counts, so any code using them must compare or parse text rather
 * than booleans or numbers. The eleven strings are parcelled after the ResponseBase fields in
 * declaration order.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjRepaySummaryInfo extends ResponseBase {
//    - 还款订单编号          payOrderNo
//    - 还款金额        repayAmount
//    - 还款状态        repaymentStatus
//    - 还款时间        repaymentDate

    public String repayAmount; //本次应还款总金额
    /**
     * Flag kept as text; its accepted values are not fixed anywhere in this class.
     */
    public String isOverdue; //是否已逾期
    public String isThirdOverdue; // 是否是三方逾期
    public String isLoanIn; //借款是否在途
    /**
     * Counts such as this one and currentRepayLoans are strings and need parsing before any
     * arithmetic.
     */
    public String totalLoans; // 总借款笔数
    public String payOrderNo; // 还款订单编号
    public String currentRepayLoans; // 可还借款笔数
    public String noCurrentRepayLoansDesc; // 不可还款理由类型
    public String auditFailureMsg; // 审核不通过最新的原因拒绝的描述

    public String repaymentStatus; // 还款状态
    public String repaymentDate; // 还款时间

    public static final Parcelable.Creator<MsjRepaySummaryInfo> CREATOR = new Parcelable.Creator<MsjRepaySummaryInfo>() {
        @Override
        public MsjRepaySummaryInfo createFromParcel(Parcel source) {
            return new MsjRepaySummaryInfo(source);
        }

        @Override
        public MsjRepaySummaryInfo[] newArray(int size) {
            return new MsjRepaySummaryInfo[size];
        }
    };

    public MsjRepaySummaryInfo() {
    }

    protected MsjRepaySummaryInfo(Parcel in) {
        // The read order must stay identical to writeToParcel, base fields first; swapping two
        // lines silently exchanges their values, since all of them are strings.
        super(in);
        this.repayAmount = in.readString();
        this.isOverdue = in.readString();
        this.isThirdOverdue = in.readString();
        this.isLoanIn = in.readString();
        this.totalLoans = in.readString();
        this.payOrderNo = in.readString();
        this.currentRepayLoans = in.readString();
        this.noCurrentRepayLoansDesc = in.readString();
        this.auditFailureMsg = in.readString();
        this.repaymentStatus = in.readString();
        this.repaymentDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.repayAmount);
        dest.writeString(this.isOverdue);
        dest.writeString(this.isThirdOverdue);
        dest.writeString(this.isLoanIn);
        dest.writeString(this.totalLoans);
        dest.writeString(this.payOrderNo);
        dest.writeString(this.currentRepayLoans);
        dest.writeString(this.noCurrentRepayLoansDesc);
        dest.writeString(this.auditFailureMsg);
        dest.writeString(this.repaymentStatus);
        dest.writeString(this.repaymentDate);
    }
}
