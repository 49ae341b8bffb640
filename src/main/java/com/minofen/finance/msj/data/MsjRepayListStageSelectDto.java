/*
 * Models one installment bill, with its amounts and status as strings, plus an isSelect flag that
 * travels through the Parcel together with the bill data. It is the element type of
 * MsjRepayListRepayEntity.billList, and its fields mirror MsjRepaySelectBean except for that flag
 * and the ResponseBase parent.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjRepayListStageSelectDto extends ResponseBase {
    /**
     * Not among the commented bill fields; it is parcelled first after the base fields, so a
     * selection survives when the object is passed between components.
     */
    public boolean isSelect;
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

    public static final Parcelable.Creator<MsjRepayListStageSelectDto> CREATOR = new Parcelable.Creator<MsjRepayListStageSelectDto>() {
        @Override
        public MsjRepayListStageSelectDto createFromParcel(Parcel source) {
            return new MsjRepayListStageSelectDto(source);
        }

        @Override
        public MsjRepayListStageSelectDto[] newArray(int size) {
            return new MsjRepayListStageSelectDto[size];
        }
    };

    public MsjRepayListStageSelectDto() {
    }

    protected MsjRepayListStageSelectDto(Parcel in) {
        super(in);
        // The flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.isSelect = in.readByte() != 0;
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
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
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
