/*
 * Network response carrying one AmountData, which it passes through a Parcel as a nested
 * parcelable.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class AccountBalanceInfo extends ResponseBase{
    public AmountData amountData;

    protected AccountBalanceInfo(Parcel in) {
        // Uses AmountData's class loader so the nested object can be rebuilt; this read stays
        // paired with the single write in writeToParcel.
        amountData = in.readParcelable(AmountData.class.getClassLoader());
    }

    public static final Creator<AccountBalanceInfo> CREATOR = new Creator<AccountBalanceInfo>() {
        @Override
        public AccountBalanceInfo createFromParcel(Parcel source) {
            return new AccountBalanceInfo(source);
        }

        @Override
        public AccountBalanceInfo[] newArray(int size) {
            return new AccountBalanceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Only a nested parcelable of strings is written, with no file descriptors, so no content
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(amountData, flags);
    }
}
