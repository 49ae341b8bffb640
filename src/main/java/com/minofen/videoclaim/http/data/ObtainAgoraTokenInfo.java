/*
 * Parcelable reply to the token request whose payload is one string in value, written and read
 * after the ResponseBase fields.
 */
package com.minofen.videoclaim.http.data;

import android.os.Parcel;

public class ObtainAgoraTokenInfo extends ResponseBase {
    public String value;

    public ObtainAgoraTokenInfo() {
    }

    protected ObtainAgoraTokenInfo(Parcel in) {
        // super(in) must come first because writeToParcel writes the base fields before value, and
        // a parcel is read in write order.
        super(in);
        value = in.readString();
    }

    public static final Creator<ObtainAgoraTokenInfo> CREATOR = new Creator<ObtainAgoraTokenInfo>() {
        @Override
        public ObtainAgoraTokenInfo createFromParcel(Parcel in) {
            return new ObtainAgoraTokenInfo(in);
        }

        @Override
        public ObtainAgoraTokenInfo[] newArray(int size) {
            return new ObtainAgoraTokenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
    }
}
