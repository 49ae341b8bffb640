/*
 * Response wrapper that adds one nested MineMsjBean loan summary after the ResponseBase fields in
 * its parcel.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class MineMsjInfo extends ResponseBase {
    public MineMsjBean loanSummary;

    public static final Creator<MineMsjInfo> CREATOR =
            new Creator<MineMsjInfo>() {
                public MineMsjInfo createFromParcel(Parcel source) {
                    return new MineMsjInfo(source);
                }

                public MineMsjInfo[] newArray(int size) {
                    return new MineMsjInfo[size];
                }
            };

    public MineMsjInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the bean's own fields, and a null
        // loanSummary is written as a null marker.
        dest.writeParcelable(this.loanSummary, flags);
    }

    public MineMsjInfo(Parcel in) {
        super(in);
        // The MineMsjBean class loader lets the stored class name resolve; a null marker yields a
        // null loanSummary.
        this.loanSummary = in.readParcelable(MineMsjBean.class.getClassLoader());
    }
}
