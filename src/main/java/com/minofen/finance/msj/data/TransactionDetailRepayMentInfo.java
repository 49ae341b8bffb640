/*
 * Carries the full detail of one loan for a transaction view: order and status data, cost and tax
 * totals, the banks used for the loan and for repayment, the contract file and an array of
 * per-stage bills. It parcels the base part, then sixteen strings, then the bill array, then nine
 * more strings, and the Parcel constructor reads in that same sequence. Each bill in the array
 * writes and reads itself through TransactionDetailBillInfo, including its own base part.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class TransactionDetailRepayMentInfo extends ResponseBase {


    /**
     * 借款订单号
     */
    public String orderNo;
    /**
     * 借款主支付订单号
     */
    public String payOrderNo;
    /**
     * 总期数
     */
    public String stageNum;
    /**
     * 借款金额(单位分)
     */
    public String loanAmount;
    /**
     * 借款日期
     */
    public String loanDate;
    /**
     * 到账日期
     */
    public String arrivalDate;
    /**
     * 已还期数
     */
    public String currentRepaid;
    /**
     * 借款状态
     */
    public String loanStatus;
    /**
     * 借款状态中文名称
     */
    public String loanStatusName;
    /**
     * 借款状态描述
     */
    public String loanStatusDesc;
    /**
     * 利息(单位分)
     */
    public String interset;
    /**
     * 手续费(单位分)
     */
    public String charge;
    /**
     * 罚息(单位分)
     */
    public String overdueCost;
    /**
     * 合计(单位分)
     */
    public String totalCost;
    /**
     * 银行code
     */
    public String bankCode;
    /**
     * 银行名称
     */
    public String bankName;

    /**
     * Held as an array rather than a list, so it is parcelled with writeTypedArray and
     * createTypedArray. It sits between bankName and loanContractFile in the stream, and that slot
     * must be kept when fields are added.
     */
    public TransactionDetailBillInfo[] billList;
    /**
     * 借款合同路径
     */
    public String loanContractFile;
    /**
     * 还款状态描述
     */
    public String repaymentStatus;
    /**
     * 还款时间
     */
    public String repaymentDate;
    /**
     * 还款银行code
     */
    public String repayBankCode;
    /**
     * 还款银行名称
     */
    public String repayBankName;
    /**
     * 还款银行的卡号
     */
    public String repayBankCardNo;
    /**
     * 该笔借款的本金税费总和：单位（分）
     */
    public String sumTaxPrincipal;
    /**
     * 该笔借款的利息税费总和：单位（分）
     */
    public String sumTaxInterest;
    /**
     * 该笔借款的手续费的税费总和：单位（分）
     */
    public String sumTaxCharge;


    /**
     * Must read in the exact order writeToParcel writes: super(in) first, then each field. Because
     * the bill array sits mid-stream, reading it out of place would misalign every string after
     * it.
     */
    protected TransactionDetailRepayMentInfo(Parcel in) {
        super(in);
        orderNo = in.readString();
        payOrderNo = in.readString();
        stageNum = in.readString();
        loanAmount = in.readString();
        loanDate = in.readString();
        arrivalDate = in.readString();
        currentRepaid = in.readString();
        loanStatus = in.readString();
        loanStatusName = in.readString();
        loanStatusDesc = in.readString();
        interset = in.readString();
        charge = in.readString();
        overdueCost = in.readString();
        totalCost = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        // Elements are rebuilt by the bill class's CREATOR. An array written as null comes back as
        // null, and a zero-length array comes back empty.
        billList = in.createTypedArray(TransactionDetailBillInfo.CREATOR);
        loanContractFile = in.readString();
        repaymentStatus = in.readString();
        repaymentDate = in.readString();
        repayBankCode = in.readString();
        repayBankName = in.readString();
        repayBankCardNo = in.readString();
        sumTaxPrincipal = in.readString();
        sumTaxInterest = in.readString();
        sumTaxCharge = in.readString();
    }

    public static final Parcelable.Creator<TransactionDetailRepayMentInfo> CREATOR = new Parcelable.Creator<TransactionDetailRepayMentInfo>() {
        @Override
        public TransactionDetailRepayMentInfo createFromParcel(Parcel in) {
            return new TransactionDetailRepayMentInfo(in);
        }

        @Override
        public TransactionDetailRepayMentInfo[] newArray(int size) {
            return new TransactionDetailRepayMentInfo[size];
        }
    };

    public TransactionDetailRepayMentInfo() {

    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so this returns zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orderNo);
        dest.writeString(payOrderNo);
        dest.writeString(stageNum);
        dest.writeString(loanAmount);
        dest.writeString(loanDate);
        dest.writeString(arrivalDate);
        dest.writeString(currentRepaid);
        dest.writeString(loanStatus);
        dest.writeString(loanStatusName);
        dest.writeString(loanStatusDesc);
        dest.writeString(interset);
        dest.writeString(charge);
        dest.writeString(overdueCost);
        dest.writeString(totalCost);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        // Passes flags through to each element's writeToParcel. Each element is preceded by a
        // marker, so null entries survive the round trip.
        dest.writeTypedArray(billList, flags);
        dest.writeString(loanContractFile);
        dest.writeString(repaymentStatus);
        dest.writeString(repaymentDate);
        dest.writeString(repayBankCode);
        dest.writeString(repayBankName);
        dest.writeString(repayBankCardNo);
        dest.writeString(sumTaxPrincipal);
        dest.writeString(sumTaxInterest);
        dest.writeString(sumTaxCharge);
    }
}
