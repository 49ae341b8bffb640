/*
 * Describes one loan in the repayment list, with its amounts, status and bank fields all kept as
 * strings and its installment bills held in billList. Parceling writes the ResponseBase fields,
 * then the sixteen strings, then the bill list, and the Parcel constructor reads them back in that
 * exact sequence, so the two methods must be edited together.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MsjRepayListRepayEntity extends ResponseBase {
    public String orderNo; //: "订单号",
    public String payOrderNo; //: "放款订单号",
    public String stageNum; //: "分期数",
    public String loanAmount; // : "单笔应还总额",
    public String loanDate; // : "放款时间",
    public String loanStatus; //: "单笔状态",
    public String loanStatusName; //: "单笔状态名称",
    public String loanStatusDesc; //: "单笔状态描述",
    public String interset; //: "当期应还利息",
    public String charge; //: "当期应还费用",
    public String overdueCost; //: "逾期罚息",
    public String totalCost; //: "实际应还",
    public String bankCode; //: "银行编码",
    public String bankName; //: "银行名称",
    public String repaymentStatus; //: "还款状态",
    public String repaymentDate; //: "还款时间",
    /**
     * Installment bills of this loan; the elements are MsjRepayListStageSelectDto, so each bill
     * carries its own isSelect flag.
     */
    public List<MsjRepayListStageSelectDto> billList;


    public static final Parcelable.Creator<MsjRepayListRepayEntity> CREATOR = new Parcelable.Creator<MsjRepayListRepayEntity>() {
        @Override
        public MsjRepayListRepayEntity createFromParcel(Parcel source) {
            return new MsjRepayListRepayEntity(source);
        }

        @Override
        public MsjRepayListRepayEntity[] newArray(int size) {
            return new MsjRepayListRepayEntity[size];
        }
    };

    public MsjRepayListRepayEntity() {
    }

    /**
     * Parcel has no field tags, so each readString here pairs with the writeString at the same
     * position in writeToParcel; adding a field in only one of the two places shifts every later
     * value.
     */
    protected MsjRepayListRepayEntity(Parcel in) {
        super(in);
        this.orderNo = in.readString();
        this.payOrderNo = in.readString();
        this.stageNum = in.readString();
        this.loanAmount = in.readString();
        this.loanDate = in.readString();
        this.loanStatus = in.readString();
        this.loanStatusName = in.readString();
        this.loanStatusDesc = in.readString();
        this.interset = in.readString();
        this.charge = in.readString();
        this.overdueCost = in.readString();
        this.totalCost = in.readString();
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.repaymentStatus = in.readString();
        this.repaymentDate = in.readString();
        // Read last because it is written last; a null list written as length -1 is returned as
        // null.
        this.billList = in.createTypedArrayList(MsjRepayListStageSelectDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base-class fields go first so that the matching super(in) call in the constructor
        // consumes them before the strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderNo);
        dest.writeString(this.payOrderNo);
        dest.writeString(this.stageNum);
        dest.writeString(this.loanAmount);
        dest.writeString(this.loanDate);
        dest.writeString(this.loanStatus);
        dest.writeString(this.loanStatusName);
        dest.writeString(this.loanStatusDesc);
        dest.writeString(this.interset);
        dest.writeString(this.charge);
        dest.writeString(this.overdueCost);
        dest.writeString(this.totalCost);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.repaymentStatus);
        dest.writeString(this.repaymentDate);
        dest.writeTypedList(this.billList);
    }
}
