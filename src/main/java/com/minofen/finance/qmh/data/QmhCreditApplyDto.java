/*
 * Holds the credit apply reply, ResponseBase plus the creditApplyNo string, and round-trips it
 * through a Parcel, reading and writing super state first.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class QmhCreditApplyDto extends ResponseBase {

    //授信申请流水号
    public String creditApplyNo;

    public static final Parcelable.Creator<QmhCreditApplyDto> CREATOR = new Parcelable.Creator<QmhCreditApplyDto>() {
        public QmhCreditApplyDto createFromParcel(Parcel paramAnonymousParcel) {
            return new QmhCreditApplyDto(paramAnonymousParcel);
        }

        public QmhCreditApplyDto[] newArray(int paramAnonymousInt) {
            return new QmhCreditApplyDto[paramAnonymousInt];
        }
    };

    public QmhCreditApplyDto() {}
    /**
     * creditApplyNo is read after super state to match writeToParcel; its value is the kind of
     * string CreditApplyApi.queryCreditResult sends under the same parameter name.
     */
    protected QmhCreditApplyDto(Parcel in) {
        super(in);
        this.creditApplyNo = in.readString();
    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeString(this.creditApplyNo);
    }
}
