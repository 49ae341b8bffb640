/*
 * Parcelable response that adds two strings, source and zazy, to the ResponseBase fields. The base
 * part is parceled first, then the two strings in a fixed order shared by the constructor and
 * writeToParcel.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * MshCreditOriginInfo
 */
public class MshCreditOriginInfo extends ResponseBase implements Parcelable {

    public String source;
    public String zazy;

    public MshCreditOriginInfo() {
    }

    protected MshCreditOriginInfo(Parcel in) {
        super(in);
        // Order must match writeToParcel, source then zazy; reversing one side would swap the two
        // values on arrival.
        source = in.readString();
        zazy = in.readString();
    }

    public static final Creator<MshCreditOriginInfo> CREATOR = new Creator<MshCreditOriginInfo>() {
        @Override
        public MshCreditOriginInfo createFromParcel(Parcel in) {
            return new MshCreditOriginInfo(in);
        }

        @Override
        public MshCreditOriginInfo[] newArray(int size) {
            return new MshCreditOriginInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(source);
        dest.writeString(zazy);
    }
}
