/*
 * Account state held as strings: flags for pay password, bound card, free withdrawal and real-name
 * status, the withdrawal service cost, a minimum amount, and usable, total and frozen balances.
 * The whole object is copied field by field through a Parcel.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfoData implements Parcelable {
    public String freeWithdrawals;
    public String isPayPassword;
    public String isBindingCard;
    public String isFreeWithdrawals;
    public String isRealName;
    public String withdrawalsServiceCost;
    public String useableAmount;
    public String totalAmount;
    public String freezAmount;
    public String minMoney;

    /**
     * Empty constructor so an instance can be built without a Parcel; all fields start null.
     */
    public AccountInfoData() {}

    protected AccountInfoData(Parcel in) {
        // The ten reads match writeToParcel's order one for one. A field added to one method must
        // go into the same slot in the other, or every later field gets the wrong value.
        freeWithdrawals = in.readString();
        isPayPassword = in.readString();
        isBindingCard = in.readString();
        isFreeWithdrawals = in.readString();
        isRealName = in.readString();
        withdrawalsServiceCost = in.readString();
        useableAmount = in.readString();
        totalAmount = in.readString();
        freezAmount = in.readString();
        minMoney = in.readString();
    }

    public static final Creator<AccountInfoData> CREATOR = new Creator<AccountInfoData>() {
        @Override
        public AccountInfoData createFromParcel(Parcel source) {
            return new AccountInfoData(source);
        }

        @Override
        public AccountInfoData[] newArray(int size) {
            return new AccountInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(freeWithdrawals);
        dest.writeString(isPayPassword);
        dest.writeString(isBindingCard);
        dest.writeString(isFreeWithdrawals);
        dest.writeString(isRealName);
        dest.writeString(withdrawalsServiceCost);
        dest.writeString(useableAmount);
        dest.writeString(totalAmount);
        dest.writeString(freezAmount);
        dest.writeString(minMoney);
    }
}
