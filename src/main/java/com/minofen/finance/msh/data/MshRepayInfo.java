/*
 * Parcelable response for a repayment, holding a repayment number, a status and its description on
 * top of the ResponseBase fields. The constructor and writeToParcel move the base part first, then
 * statusDesc, repayNo and status in that order.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshRepayInfo extends ResponseBase implements Parcelable {
    public String statusDesc;
    public String repayNo;
    public String status;

    public MshRepayInfo() {
    }

    protected MshRepayInfo(Parcel in) {
        super(in);
        // Order must match writeToParcel: statusDesc, then repayNo, then status; the three are all
        // strings, so a mismatch would go unnoticed.
        statusDesc = in.readString();
        repayNo = in.readString();
        status = in.readString();
    }

    public static final Creator<MshRepayInfo> CREATOR = new Creator<MshRepayInfo>() {
        @Override
        public MshRepayInfo createFromParcel(Parcel in) {
            return new MshRepayInfo(in);
        }

        @Override
        public MshRepayInfo[] newArray(int size) {
            return new MshRepayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(statusDesc);
        dest.writeString(repayNo);
        dest.writeString(status);
    }
}
