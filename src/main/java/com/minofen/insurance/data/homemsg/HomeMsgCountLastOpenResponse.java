/*
 * Response carrying a single nullable message count plus a cache flag and a timestamp, extending
 * ResponseBase with parcel support. The base fields travel first, followed by the flag, the count
 * and the time in that order.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class HomeMsgCountLastOpenResponse extends ResponseBase {

    public boolean isCacheData;
    /**
     * Boxed so that a missing count stays null; writeValue and readValue keep the null through a
     * parcel, which writeInt could not.
     */
    public Integer data;
    public long dataTime;

    public HomeMsgCountLastOpenResponse() {
        super();
    }

    public static final Creator<HomeMsgCountLastOpenResponse> CREATOR = new Creator<HomeMsgCountLastOpenResponse>() {

        @Override
        public HomeMsgCountLastOpenResponse createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public HomeMsgCountLastOpenResponse[] newArray(int size) {
            return newResponseArray(size);
        }

        public HomeMsgCountLastOpenResponse[] newResponseArray(int size) {
            return new HomeMsgCountLastOpenResponse[size];
        }

        public HomeMsgCountLastOpenResponse parseFromParcel(Parcel source) {
            return new HomeMsgCountLastOpenResponse(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        dest.writeValue(this.data);
        dest.writeLong(dataTime);
    }

    public HomeMsgCountLastOpenResponse(Parcel in) {
        super(in);
        this.isCacheData = in.readByte() != 0;
        // readValue returns an Object, hence the cast; a null written above reads back as null
        // rather than 0.
        this.data = (Integer) in.readValue(Integer.class.getClassLoader());
        dataTime = in.readLong();
    }
}
