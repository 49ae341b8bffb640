/*
 * Holds one installment bill with the same eleven string fields as MsjRepayListStageSelectDto, but
 * implements Parcelable directly instead of extending ResponseBase, so it carries no base response
 * state and no isSelect flag. Its Parcel form is just the eleven strings in declaration order.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MsjRepaySelectBean implements Parcelable{
    public String billId; //: "账单Id",
    public String payOrderNo; //: "放款订单号",
    public String stageNo; //: "分期号",
    public String repayDate; //: "应还日期",
    public String baseAmount; //: "应还本金",
    public String interset; //: "应还利息",
    public String charge; //: "应还费用",
    public String penalty; //: "应还罚息",
    public String repayAmount; //: "应还总额",
    public String statusCode; //: "账单状态码",
    public String statusName; //: "账单状态名称",

    public static final Creator<MsjRepaySelectBean> CREATOR = new Creator<MsjRepaySelectBean>() {
        @Override
        public MsjRepaySelectBean createFromParcel(Parcel source) {
            return new MsjRepaySelectBean(source);
        }

        @Override
        public MsjRepaySelectBean[] newArray(int size) {
            return new MsjRepaySelectBean[size];
        }
    };

    public MsjRepaySelectBean() {
    }

    /**
     * No super(in) call: the class has no parcelled parent, so the first value in the Parcel is
     * billId. Because this layout lacks the DTO's leading base fields and flag byte, a Parcel
     * written by one class cannot be read by the other's CREATOR.
     */
    protected MsjRepaySelectBean(Parcel in) {
        this.billId = in.readString();
        this.payOrderNo = in.readString();
        this.stageNo = in.readString();
        this.repayDate = in.readString();
        this.baseAmount = in.readString();
        this.interset = in.readString();
        this.charge = in.readString();
        this.penalty = in.readString();
        this.repayAmount = in.readString();
        this.statusCode = in.readString();
        this.statusName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billId);
        dest.writeString(this.payOrderNo);
        dest.writeString(this.stageNo);
        dest.writeString(this.repayDate);
        dest.writeString(this.baseAmount);
        dest.writeString(this.interset);
        dest.writeString(this.charge);
        dest.writeString(this.penalty);
        dest.writeString(this.repayAmount);
        dest.writeString(this.statusCode);
        dest.writeString(this.statusName);
    }
}
