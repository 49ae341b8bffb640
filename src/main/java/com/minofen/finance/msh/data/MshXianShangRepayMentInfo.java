/*
 * Holds one repayment record as seven strings on top of the fields of ResponseBase and carries it
 * across an Android Parcel. writeToParcel and the Parcel constructor walk the fields in the same
 * fixed order, after the parent's own fields. A field added or moved in one method has to change
 * in the other in step, or every later value is read into the wrong field.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianShangRepayMentInfo extends ResponseBase implements Parcelable {
    /**
     * 还款方式
     */
    public String repayType;
    /**
     * 时间
     */
    public String repayDate;
    /**
     * 金额
     */
    public String repayAmount;
    /**
     * repayNo
     */
    public String repayNo;
    /**
     * repayOuterNo
     */
    public String repayOuterNo;

    /**
     * statementNo
     */
    public String statementNo;
    /**
     * 状态
     */
    public String status;

    public MshXianShangRepayMentInfo() {
    }

    @Override
    public int describeContents() {
        // Zero flags, because no field holds a file descriptor.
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
        dest.writeString(this.status);
    }

    protected MshXianShangRepayMentInfo(Parcel in) {
        // Reads the parent's fields first, matching super.writeToParcel, so the string reads below
        // begin where the parent stopped.
        super(in);
        this.repayType = in.readString();
        this.repayDate = in.readString();
        this.repayAmount = in.readString();
        this.repayNo = in.readString();
        this.repayOuterNo = in.readString();
        this.statementNo = in.readString();
        this.status = in.readString();
    }

    public static final Creator<MshXianShangRepayMentInfo> CREATOR = new Creator<MshXianShangRepayMentInfo>() {
        @Override
        public MshXianShangRepayMentInfo createFromParcel(Parcel source) {
            return new MshXianShangRepayMentInfo(source);
        }

        @Override
        public MshXianShangRepayMentInfo[] newArray(int size) {
            return new MshXianShangRepayMentInfo[size];
        }
    };
}
