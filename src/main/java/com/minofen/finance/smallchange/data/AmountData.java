/*
 * Three balance amounts (usable, total and frozen), kept as strings and copied through a Parcel in
 * a fixed order.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AmountData implements Parcelable {
    public String useableAmount;
    public String totalAmount;
    public String freezAmount;

    protected AmountData(Parcel in) {
        // Read order must match writeToParcel: usable, total, then frozen.
        useableAmount = in.readString();
        totalAmount = in.readString();
        freezAmount = in.readString();
    }

    public static final Creator<AmountData> CREATOR = new Creator<AmountData>() {
        @Override
        public AmountData createFromParcel(Parcel source) {
            return new AmountData(source);
        }

        @Override
        public AmountData[] newArray(int size) {
            return new AmountData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(useableAmount);
        dest.writeString(totalAmount);
        dest.writeString(freezAmount);
    }
}
