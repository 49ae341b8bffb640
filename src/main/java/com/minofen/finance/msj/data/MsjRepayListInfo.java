/*
 * Holds the repayment list response: a total amount, a loan count and a list of
 * MsjRepayListRepayEntity, each of which in turn carries its own list of installment bills. The
 * Parcel constructor and writeToParcel must keep the same field order, with the base fields first.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MsjRepayListInfo extends ResponseBase {
    public String currentRepayAmount; // 应还总额
    public String totalRepayLoans;

    public List<MsjRepayListRepayEntity> repayList;

    public static final Parcelable.Creator<MsjRepayListInfo> CREATOR = new Parcelable.Creator<MsjRepayListInfo>() {
        @Override
        public MsjRepayListInfo createFromParcel(Parcel source) {
            return new MsjRepayListInfo(source);
        }

        @Override
        public MsjRepayListInfo[] newArray(int size) {
            return new MsjRepayListInfo[size];
        }
    };

    public MsjRepayListInfo() {
    }

    protected MsjRepayListInfo(Parcel in) {
        super(in);
        this.currentRepayAmount = in.readString();
        this.totalRepayLoans = in.readString();
        // A null list, which writeTypedList writes as a length of -1, comes back here as null
        // rather than as an empty list.
        this.repayList = in.createTypedArrayList(MsjRepayListRepayEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.currentRepayAmount);
        dest.writeString(this.totalRepayLoans);
        dest.writeTypedList(this.repayList);
    }
}
