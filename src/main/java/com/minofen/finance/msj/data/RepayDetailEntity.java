/*
 * Carries the detail of one loan and its repayment (dates, stage counts, money totals, bank and a
 * list of bill stages) as a response object that can also cross Android components in a Parcel.
 * Both the Parcel constructor and writeToParcel handle the base-class part first through super,
 * then the strings, and the stage list last. The two methods must be edited together to keep every
 * position aligned.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class RepayDetailEntity extends ResponseBase {

    /**
     * 到账日期 yyyy-MM-dd
     */
    public String arrivalDate;
    /**
     * 已还期数
     */
    public String currentRepaid;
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
     * 借款状态
     */
    public String loanStatus;
    /**
     * 借款状态描述
     */
    public String loanStatusName;
    /**
     * 借款状态详细描述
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
     * Parcelled last, after repaymentDate, even though it is declared here; the reader relies on
     * its position in the stream, not on where it is declared.
     */
    public List<MsjRepayListStageSelectDto> billList;

    /**
     * 还款类型
     */
    public String repaymentStatus;
    /**
     * 还款日期
     */
    public String repaymentDate;

    /**
     * super(in) must run first because the base writeToParcel is called first on the way out; each
     * readString below takes the next slot, so reordering either side shifts every later field.
     */
    protected RepayDetailEntity(Parcel in) {
        super(in);
        arrivalDate = in.readString();
        currentRepaid = in.readString();
        orderNo = in.readString();
        payOrderNo = in.readString();
        stageNum = in.readString();
        loanAmount = in.readString();
        loanDate = in.readString();
        loanStatus = in.readString();
        loanStatusName = in.readString();
        loanStatusDesc = in.readString();
        interset = in.readString();
        charge = in.readString();
        overdueCost = in.readString();
        totalCost = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        repaymentStatus = in.readString();
        repaymentDate = in.readString();
        // Rebuilt through the element type's CREATOR; a list written as null comes back as null
        // rather than empty, so code iterating it must allow for null.
        billList = in.createTypedArrayList(MsjRepayListStageSelectDto.CREATOR);
    }

    public static final Parcelable.Creator<RepayDetailEntity> CREATOR = new Parcelable.Creator<RepayDetailEntity>() {
        @Override
        public RepayDetailEntity createFromParcel(Parcel in) {
            return new RepayDetailEntity(in);
        }

        @Override
        public RepayDetailEntity[] newArray(int size) {
            return new RepayDetailEntity[size];
        }
    };

    public RepayDetailEntity() {

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(arrivalDate);
        dest.writeString(currentRepaid);
        dest.writeString(orderNo);
        dest.writeString(payOrderNo);
        dest.writeString(stageNum);
        dest.writeString(loanAmount);
        dest.writeString(loanDate);
        dest.writeString(loanStatus);
        dest.writeString(loanStatusName);
        dest.writeString(loanStatusDesc);
        dest.writeString(interset);
        dest.writeString(charge);
        dest.writeString(overdueCost);
        dest.writeString(totalCost);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(repaymentStatus);
        dest.writeString(repaymentDate);
        dest.writeTypedList(billList);
    }
}
