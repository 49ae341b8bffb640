/*
 * Network response for a withdrawal request, wrapping one WithdrawalsData that passes through a
 * Parcel as a nested object.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class WithdarwCashDataInfo extends ResponseBase{
    public WithdrawalsData withdrawalsData;

    protected WithdarwCashDataInfo(Parcel in) {
        // Uses WithdrawalsData's class loader to rebuild the nested object; it stays the only
        // read, matching the one write in writeToParcel.
        withdrawalsData = in.readParcelable(WithdrawalsData.class.getClassLoader());
    }

    public static final Creator<WithdarwCashDataInfo> CREATOR = new Creator<WithdarwCashDataInfo>() {
        @Override
        public WithdarwCashDataInfo createFromParcel(Parcel source) {
            return new WithdarwCashDataInfo(source);
        }

        @Override
        public WithdarwCashDataInfo[] newArray(int size) {
            return new WithdarwCashDataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(withdrawalsData, flags);
    }
}
