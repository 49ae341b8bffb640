/*
 * Carries one bill's summary fields and its consumption entries between Android components by
 * writing them into a Parcel and rebuilding them from one. writeToParcel writes the ResponseBase
 * part first, then the ten string fields in declaration order, then the entry list. The Parcel
 * constructor reads them back in exactly that order, so adding or moving a field means changing
 * both methods together. Each entry is flattened and rebuilt by MshXianShangBillDetailDto's own
 * writeToParcel and CREATOR.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MshXianShanBillDetailInfo extends ResponseBase {

    /**
     * 账单号
     */
    public String statementNo;
    /**
     * 账单名称
     */
    public String statementName;
    /**
     * 账单日期
     */
    public String statementDate;
    /**
     * 应还款金额
     */
    public String totalPayment;
    /**
     * 已还款金额
     */
    public String totalRepaid;
    /**
     * 最后还款日
     */
    public String duePayDate;
    /**
     * 剩余需还
     */
    public String surplusPayment;
    /**
     * 状态码
     */
    public String billStatus;

    /**
     * 消费年
     */
    public String billYear;
    /**
     * 消费月
     */
    public String billMonth;

    /**
     * Consumption entries of this bill. A null list comes back as null after a round trip, because
     * writeTypedList writes -1 for it and createTypedArrayList returns null for that marker.
     */
    public List<MshXianShangBillDetailDto> billConsumeDetail;

    /**
     * Parcel, Intent and Bundle readers use this to rebuild instances; newArray only sizes the
     * array and leaves every slot null.
     */
    public static final Parcelable.Creator<MshXianShanBillDetailInfo> CREATOR = new
            Parcelable.Creator<MshXianShanBillDetailInfo>() {
                @Override
                public MshXianShanBillDetailInfo createFromParcel(Parcel source) {
                    return new MshXianShanBillDetailInfo(source);
                }

                @Override
                public MshXianShanBillDetailInfo[] newArray(int size) {
                    return new MshXianShanBillDetailInfo[size];
                }
            };

    public MshXianShanBillDetailInfo() {
        super();
    }

    /**
     * Must consume values in the same sequence writeToParcel produced them, because the parcel
     * holds no field names; one shifted read would put, for example, the bill name into
     * statementNo.
     */
    protected MshXianShanBillDetailInfo(Parcel in) {
        // ResponseBase's fields sit at the front of the parcel, so they are read before any field
        // of this class.
        super(in);
        this.statementNo = in.readString();
        this.statementName = in.readString();
        this.statementDate = in.readString();
        this.totalPayment = in.readString();
        this.totalRepaid = in.readString();
        this.duePayDate = in.readString();
        this.surplusPayment = in.readString();
        this.billStatus = in.readString();
        this.billYear = in.readString();
        this.billMonth = in.readString();
        this.billConsumeDetail = in.createTypedArrayList(MshXianShangBillDetailDto.CREATOR);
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

        dest.writeString(this.statementNo);
        dest.writeString(statementName);
        dest.writeString(statementDate);
        dest.writeString(totalPayment);
        dest.writeString(totalRepaid);
        dest.writeString(duePayDate);
        dest.writeString(surplusPayment);
        dest.writeString(billStatus);
        dest.writeString(billYear);
        dest.writeString(billMonth);
        // Written last, so the list's length prefix and elements follow the flat strings; the
        // constructor calls createTypedArrayList at the same point.
        dest.writeTypedList(this.billConsumeDetail);
    }
}
