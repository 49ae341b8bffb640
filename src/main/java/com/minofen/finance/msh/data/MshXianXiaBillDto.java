/*
 * Holds one transaction line of a bill and moves it through an Android Parcel after the fields of
 * ResponseBase. It has eight strings for dates, amounts, description, type and instalment counts.
 * writeToParcel and the Parcel constructor use one fixed order, so both must change together. A
 * field read out of place shifts every later value into the wrong field.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianXiaBillDto extends ResponseBase implements Parcelable {
    /**
     * 交易日期
     */
    public String tranDate;
    /**
     * 入账日期
     */
    public String postDate;
    /**
     * 交易金额
     */
    public String tranAmt;
    /**
     * 交易描述
     */
    public String merName;
    /**
     * 交易类型
     */
    public String tranType;
    /**
     * 每期金额
     */
    public String merAmt;
    /**
     * 分期总期数
     */
    public String totalPeriods;
    /**
     * 当前期数
     */
    public String currentPeriod;

    public MshXianXiaBillDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first and the constructor's super(in) reads them back
        // first, so these two calls must stay at the head of their methods.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tranDate);
        dest.writeString(this.postDate);
        dest.writeString(this.tranAmt);
        dest.writeString(this.merName);
        dest.writeString(this.tranType);
        dest.writeString(this.merAmt);
        dest.writeString(this.totalPeriods);
        dest.writeString(this.currentPeriod);
    }

    /**
     * Rebuilds the object from a Parcel, reading the eight strings in exactly the sequence
     * writeToParcel wrote them. A null string written on one side comes back as null on the other.
     */
    protected MshXianXiaBillDto(Parcel in) {
        super(in);
        this.tranDate = in.readString();
        this.postDate = in.readString();
        this.tranAmt = in.readString();
        this.merName = in.readString();
        this.tranType = in.readString();
        this.merAmt = in.readString();
        this.totalPeriods = in.readString();
        this.currentPeriod = in.readString();
    }

    /**
     * Used by MshXianXiaBillInfo to rebuild each element of its billDetails list.
     */
    public static final Creator<MshXianXiaBillDto> CREATOR = new Creator<MshXianXiaBillDto>() {
        @Override
        public MshXianXiaBillDto createFromParcel(Parcel source) {
            return new MshXianXiaBillDto(source);
        }

        @Override
        public MshXianXiaBillDto[] newArray(int size) {
            return new MshXianXiaBillDto[size];
        }
    };
}
