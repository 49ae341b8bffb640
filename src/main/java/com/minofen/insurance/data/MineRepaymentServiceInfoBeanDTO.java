/*
 * Holds the display strings of a repayment-service entry (introduction, amount, agreed repay date,
 * overdue bill and button link) together with the inherited returnCode and returnMsg, and flattens
 * them into a Parcel. The Parcel constructor reads the superclass part, the five strings, the int
 * and the message in exactly the order writeToParcel writes them.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * 还款服务实体
 */
public class MineRepaymentServiceInfoBeanDTO extends ResponseBase {
    public String serviceIntroduce;
    public String repayAmount;
    public String agreeRepayDate;
    public String overdueBill;
    public String buttonUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.serviceIntroduce);
        dest.writeString(this.repayAmount);
        dest.writeString(this.agreeRepayDate);
        dest.writeString(this.overdueBill);
        dest.writeString(this.buttonUrl);
        // returnCode and returnMsg, fields from ResponseBase, are written after this class's
        // strings; the constructor assigns them last, so these slots decide their final values.
        dest.writeInt(this.returnCode);
        dest.writeString(this.returnMsg);
    }

    public MineRepaymentServiceInfoBeanDTO() {
    }

    public MineRepaymentServiceInfoBeanDTO(Parcel in) {
        super(in);
        this.serviceIntroduce = in.readString();
        this.repayAmount = in.readString();
        this.agreeRepayDate = in.readString();
        this.overdueBill = in.readString();
        this.buttonUrl = in.readString();
        this.returnCode = in.readInt();
        this.returnMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MineRepaymentServiceInfoBeanDTO> CREATOR = new Parcelable.Creator<MineRepaymentServiceInfoBeanDTO>() {
        @Override
        public MineRepaymentServiceInfoBeanDTO createFromParcel(Parcel source) {
            return new MineRepaymentServiceInfoBeanDTO(source);
        }

        @Override
        public MineRepaymentServiceInfoBeanDTO[] newArray(int size) {
            return new MineRepaymentServiceInfoBeanDTO[size];
        }
    };
}
