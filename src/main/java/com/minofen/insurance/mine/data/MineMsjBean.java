/*
 * Parcelable bean of three string fields, written and read in the fixed order repayAmount,
 * totalLoansAmount, isLoanIn.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MineMsjBean implements Parcelable {

    public String repayAmount; // 欠款
    public String totalLoansAmount; // 总额度
    /**
     * Kept as a string, not a boolean, so it is parcelled with writeString like the other fields
     * and may be null.
     */
    public String isLoanIn;

    public static final Creator<MineMsjBean> CREATOR =
            new Creator<MineMsjBean>() {
                public MineMsjBean createFromParcel(Parcel source) {
                    return new MineMsjBean(source);
                }

                public MineMsjBean[] newArray(int size) {
                    return new MineMsjBean[size];
                }
            };

    public MineMsjBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.repayAmount);
        dest.writeString(this.totalLoansAmount);
        dest.writeString(this.isLoanIn);
    }

    /**
     * Reads in the same order as writeToParcel; a null string written on that side comes back as
     * null here.
     */
    public MineMsjBean(Parcel in) {
        this.repayAmount = in.readString();
        this.totalLoansAmount = in.readString();
        this.isLoanIn = in.readString();
    }
}
