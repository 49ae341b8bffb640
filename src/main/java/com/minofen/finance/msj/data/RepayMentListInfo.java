/*
 * Describes one loan as a row of a repayment list: order numbers, stage count, loan amount and
 * date, status and cost totals, all kept as strings. It extends the network response base and
 * parcels itself by writing the base part first, then ten strings in a fixed order that the Parcel
 * constructor reads back one by one.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class RepayMentListInfo extends ResponseBase {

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
     * 借款状态中文名称
     */
    public String loanStatusName;
    /**
     * 利息(单位分)
     */
    public String interset;
    /**
     * 罚息(单位分)
     */
    public String overdueCost;
    /**
     * 合计(单位分)
     */
    public String totalCost;

    /**
     * Mirrors writeToParcel: the base part first, then the ten strings in the same sequence. A
     * field added to one method must be added at the same place in the other.
     */
    protected RepayMentListInfo(Parcel in) {
        super(in);
        orderNo = in.readString();
        payOrderNo = in.readString();
        stageNum = in.readString();
        loanAmount = in.readString();
        loanDate = in.readString();
        loanStatus = in.readString();
        loanStatusName = in.readString();
        interset = in.readString();
        overdueCost = in.readString();
        totalCost = in.readString();
    }

    public static final Parcelable.Creator<RepayMentListInfo> CREATOR = new Parcelable.Creator<RepayMentListInfo>() {
        @Override
        public RepayMentListInfo createFromParcel(Parcel in) {
            return new RepayMentListInfo(in);
        }

        @Override
        public RepayMentListInfo[] newArray(int size) {
            return new RepayMentListInfo[size];
        }
    };

    public RepayMentListInfo() {

    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so the flag is zero.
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
        dest.writeString(loanStatus);
        dest.writeString(loanStatusName);
        dest.writeString(interset);
        dest.writeString(overdueCost);
        dest.writeString(totalCost);
    }
}
