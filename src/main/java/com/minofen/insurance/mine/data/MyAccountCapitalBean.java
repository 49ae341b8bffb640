/*
 * Parcelable bean holding three account amounts as strings, parcelled in the order useableAmount,
 * totalAmount, freezAmount.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAccountCapitalBean implements Parcelable {

    /**
     * The amounts are strings, not numbers, so they are parcelled as text and no numeric
     * conversion happens in this class.
     */
    public String useableAmount; // 可用资金
    public String totalAmount; // 总额度
    public String freezAmount; // 冻结资金

    public static final Parcelable.Creator<MyAccountCapitalBean> CREATOR =
            new Parcelable.Creator<MyAccountCapitalBean>() {
                public MyAccountCapitalBean createFromParcel(Parcel source) {
                    return new MyAccountCapitalBean(source);
                }

                public MyAccountCapitalBean[] newArray(int size) {
                    return new MyAccountCapitalBean[size];
                }
            };

    public MyAccountCapitalBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.useableAmount);
        dest.writeString(this.totalAmount);
        dest.writeString(this.freezAmount);
    }

    /**
     * Reads the three strings back in writeToParcel's order; swapping two lines would silently
     * exchange the amounts, since all three share one type.
     */
    public MyAccountCapitalBean(Parcel in) {
        this.useableAmount = in.readString();
        this.totalAmount = in.readString();
        this.freezAmount = in.readString();
    }
}
