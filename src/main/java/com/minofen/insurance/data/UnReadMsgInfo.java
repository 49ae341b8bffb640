package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class UnReadMsgInfo extends ResponseBase {
    public String count;

    public String redPoint;

    public UnReadMsgInfo() {
    }

    protected UnReadMsgInfo(Parcel in) {
        super(in);
        count = in.readString();
        redPoint = in.readString();
    }

    public static final Parcelable.Creator<UnReadMsgInfo> CREATOR = new Parcelable.Creator<UnReadMsgInfo>() {
        @Override
        public UnReadMsgInfo createFromParcel(Parcel in) {
            return new UnReadMsgInfo(in);
        }

        @Override
        public UnReadMsgInfo[] newArray(int size) {
            return new UnReadMsgInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(count);
        dest.writeString(redPoint);
    }
}
