/*
 * Describes one instalment option from a trial calculation, with its detail rows and a flag for
 * whether it is chosen. Unlike its neighbours it has no ResponseBase parent, so only its own five
 * values travel through the Parcel. The parcel order (period, detail list, periodMoney,
 * periodServiceCharge, isSelect) is not the declaration order and must match in both directions.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MshXianShangTrialResultDto implements Parcelable {
    /**
     * 期数
     */
    public String period;
    /**
     * 本金+每期以天计算的服务费+每期服务费
     */
    public String periodMoney;
    /**
     * 服务费
     */
    public String periodServiceCharge;
    /**
     * 试算明细
     */
    public ArrayList<MshXianShangConsumeTrialResultDTO> stagesTrialResultDetails;
    /**
     * Selection state is kept on the object and parcelled with it, so a chosen option stays chosen
     * after a round trip.
     */
    public boolean isSelect;

    public MshXianShangTrialResultDto() {
        this.isSelect = false;
    }

    protected MshXianShangTrialResultDto(Parcel in) {
        this.period = in.readString();
        this.stagesTrialResultDetails = in.createTypedArrayList(MshXianShangConsumeTrialResultDTO.CREATOR);
        this.periodMoney = in.readString();
        this.periodServiceCharge = in.readString();
        // The flag is stored as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.period);
        dest.writeTypedList(this.stagesTrialResultDetails);
        dest.writeString(this.periodMoney);
        dest.writeString(this.periodServiceCharge);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public static final Creator<MshXianShangTrialResultDto> CREATOR = new Creator<MshXianShangTrialResultDto>() {
        @Override
        public MshXianShangTrialResultDto createFromParcel(Parcel source) {
            return new MshXianShangTrialResultDto(source);
        }

        @Override
        public MshXianShangTrialResultDto[] newArray(int size) {
            return new MshXianShangTrialResultDto[size];
        }
    };
}
