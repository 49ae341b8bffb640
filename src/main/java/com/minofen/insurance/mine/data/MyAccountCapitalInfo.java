/*
 * Response wrapper that adds one nested MyAccountCapitalBean, parcelled after the ResponseBase
 * fields and read back in the same sequence.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class MyAccountCapitalInfo extends ResponseBase {
    public MyAccountCapitalBean amountData;

    public static final Creator<MyAccountCapitalInfo> CREATOR =
            new Creator<MyAccountCapitalInfo>() {
                public MyAccountCapitalInfo createFromParcel(Parcel source) {
                    return new MyAccountCapitalInfo(source);
                }

                public MyAccountCapitalInfo[] newArray(int size) {
                    return new MyAccountCapitalInfo[size];
                }
            };

    public MyAccountCapitalInfo() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable writes the class name first, so a null amountData is stored as a null
        // marker instead of failing.
        dest.writeParcelable(this.amountData, flags);
    }

    public MyAccountCapitalInfo(Parcel in) {
        super(in);
        // The bean's class loader resolves the stored name; a null marker gives back null.
        this.amountData = in.readParcelable(MyAccountCapitalBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
