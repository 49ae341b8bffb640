/*
 * Carries a result made of a trade number and a status string through a Parcel, after the
 * ResponseBase part. Both values are written and read in the order tradeNo then status.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianShangConsumeResultInfo extends ResponseBase {

    public String tradeNo;
    public String status;

    /**
     * Both fields stay null until set.
     */
    public MshXianShangConsumeResultInfo() {
        super();
    }

    public static final Parcelable.Creator<MshXianShangConsumeResultInfo> CREATOR = new Parcelable.Creator
            <MshXianShangConsumeResultInfo>() {
        @Override
        public MshXianShangConsumeResultInfo createFromParcel(Parcel source) {
            return new MshXianShangConsumeResultInfo(source);
        }

        @Override
        public MshXianShangConsumeResultInfo[] newArray(int size) {
            return new MshXianShangConsumeResultInfo[size];
        }
    };

    /**
     * Reads tradeNo before status, matching writeToParcel; reordering only one side would swap the
     * two values.
     */
    protected MshXianShangConsumeResultInfo(Parcel in) {
        super(in);
        this.tradeNo = in.readString();
        this.status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // status is the last value, so any added field must go after it on both sides.
        dest.writeString(this.tradeNo);
        dest.writeString(this.status);
    }
}
