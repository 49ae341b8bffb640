/*
 * Holds one repayment record, with its type, arrival time, amount, serial numbers, statement
 * number and status as strings. It moves the record through a Parcel after the ResponseBase part.
 * The seven strings are written and read in declaration order, from repayType to status.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianShangRepayListDto extends ResponseBase {

    /**
     * 还款类型
     */
    public String repayType;
    /**
     * 到账时间
     */
    public String repayDate;
    /**
     * 还款金额
     */
    public String repayAmount;
    /**
     * 还款交易流水号
     */
    public String repayNo;
    /**
     * 外部流水号
     */
    public String repayOuterNo;
    /**
     * statementNo is plain text, written and read between repayOuterNo and status.
     */
    public String statementNo;
    /**
     * 状态
     */
    public String status;

    /**
     * Rebuilds a record from a parcel; newArray only sizes the array and leaves every slot null.
     */
    public static final Parcelable.Creator<MshXianShangRepayListDto> CREATOR = new
            Parcelable.Creator<MshXianShangRepayListDto>() {
                @Override
                public MshXianShangRepayListDto createFromParcel(Parcel source) {
                    return new MshXianShangRepayListDto(source);
                }

                @Override
                public MshXianShangRepayListDto[] newArray(int size) {
                    return new MshXianShangRepayListDto[size];
                }
            };

    /**
     * All fields stay null until set.
     */
    public MshXianShangRepayListDto() {
        super();
    }

    /**
     * The parcel carries no names, so each read must match the write at the same position.
     */
    protected MshXianShangRepayListDto(Parcel in) {
        // ResponseBase's data is at the front of the parcel and is consumed before repayType.
        super(in);
        this.repayType = in.readString();
        this.repayDate = in.readString();
        this.repayAmount = in.readString();
        this.repayNo = in.readString();
        this.repayOuterNo = in.readString();
        this.statementNo = in.readString();
        // status is read last because writeToParcel writes it last.
        this.status = in.readString();
    }

    /**
     * Returns 0 because none of the values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.repayType);
        dest.writeString(this.repayDate);
        dest.writeString(this.repayAmount);
        dest.writeString(this.repayNo);
        dest.writeString(this.repayOuterNo);
        dest.writeString(this.statementNo);
        // Any new field must be appended after status and read at the matching place in the
        // constructor.
        dest.writeString(this.status);
    }
}
