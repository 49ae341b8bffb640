package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MshXianXiaQuatoHomeDto extends ResponseBase implements Parcelable {

    public static final Creator<MshXianXiaQuatoHomeDto> CREATOR = new Creator<MshXianXiaQuatoHomeDto>() {
        @Override
        public MshXianXiaQuatoHomeDto createFromParcel(Parcel source) {
            return new MshXianXiaQuatoHomeDto(source);
        }

        @Override
        public MshXianXiaQuatoHomeDto[] newArray(int size) {
            return new MshXianXiaQuatoHomeDto[size];
        }
    };
    //待还金额
    public String sceneAmount;
    //额度
    public String availableAmount;
    //额度激活状态:true 激活, false:未激活
    public boolean scanCodeConsumeCreditStatus;

    //未出账单汇总
    public MshXianXiaQuatoHomeBillDto notArrivedBillTotal;

    //待还账单
    public ArrayList<MshXianXiaQuatoHomeBillDto> scanCodeRepaymentPlans;

    public MshXianXiaQuatoHomeDto() {
    }

    protected MshXianXiaQuatoHomeDto(Parcel in) {
        super(in);
        this.sceneAmount = in.readString();
        this.availableAmount = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        this.scanCodeConsumeCreditStatus = in.readByte() != 0;
        this.notArrivedBillTotal = in.readParcelable(MshXianXiaQuatoHomeBillDto.class.getClassLoader());
        // Elements are rebuilt through the bill DTO's CREATOR; a list written as null comes back
        // null, and an empty list comes back empty.
        this.scanCodeRepaymentPlans = in.createTypedArrayList(MshXianXiaQuatoHomeBillDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sceneAmount);
        dest.writeString(this.availableAmount);
        dest.writeByte(this.scanCodeConsumeCreditStatus ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.notArrivedBillTotal, flags);
        dest.writeTypedList(this.scanCodeRepaymentPlans);
    }
}
