/*
 * Carries the result of a repayment request: the repayment order number, status, amount and
 * success date, all as strings, parcelled after the ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjRepayReusltInfo extends ResponseBase {
    public String repayOrderNo;
    public String repayStatus;
    public String repayAmount;
    public String repaySuccDate;

    public static final Parcelable.Creator<MsjRepayReusltInfo> CREATOR = new Parcelable.Creator<MsjRepayReusltInfo>() {
        @Override
        public MsjRepayReusltInfo createFromParcel(Parcel source) {
            return new MsjRepayReusltInfo(source);
        }

        @Override
        public MsjRepayReusltInfo[] newArray(int size) {
            return new MsjRepayReusltInfo[size];
        }
    };

    public MsjRepayReusltInfo() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a null string written with
     * writeString reads back as null.
     */
    protected MsjRepayReusltInfo(Parcel in) {
        super(in);
        this.repayOrderNo = in.readString();
        this.repayStatus = in.readString();
        this.repayAmount = in.readString();
        this.repaySuccDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, to match the super(in) call in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.repayOrderNo);
        dest.writeString(this.repayStatus);
        dest.writeString(this.repayAmount);
        dest.writeString(this.repaySuccDate);
    }
}
