/*
 * Holds one transaction line of the kind listed in MshXianXiaNotArriveBillDetailInfo and moves it
 * through an Android Parcel after the fields of ResponseBase. It has eight strings for dates,
 * amount, description, type and instalment counts. Its fields and parcel order match
 * MshXianXiaBillDto, yet each class has its own CREATOR, so a parcel written by one should be read
 * back with the same class.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianXiaNotArriveBillDetailDto extends ResponseBase implements Parcelable {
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

    public MshXianXiaNotArriveBillDetailDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order from tranDate through currentPeriod is positional, and the constructor below
        // reads the same eight values in the same sequence.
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

    protected MshXianXiaNotArriveBillDetailDto(Parcel in) {
        // Consumes the parent's share of the Parcel before any of this class's strings.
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
     * Used by MshXianXiaNotArriveBillDetailInfo to rebuild each element of its notArrivedBills
     * list.
     */
    public static final Creator<MshXianXiaNotArriveBillDetailDto> CREATOR = new Creator<MshXianXiaNotArriveBillDetailDto>() {
        @Override
        public MshXianXiaNotArriveBillDetailDto createFromParcel(Parcel source) {
            return new MshXianXiaNotArriveBillDetailDto(source);
        }

        @Override
        public MshXianXiaNotArriveBillDetailDto[] newArray(int size) {
            return new MshXianXiaNotArriveBillDetailDto[size];
        }
    };
}
