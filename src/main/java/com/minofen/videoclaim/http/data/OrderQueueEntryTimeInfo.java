/*
 * Parcelable reply to the reserve-call request with one string payload in value, parcelled after
 * the ResponseBase fields.
 */
package com.minofen.videoclaim.http.data;

import android.os.Parcel;

public class OrderQueueEntryTimeInfo extends ResponseBase {
     public String value;

    public OrderQueueEntryTimeInfo() {
    }

    protected OrderQueueEntryTimeInfo(Parcel in) {
        // Reading base fields first mirrors writeToParcel, which calls super before writing value.
        super(in);
        value = in.readString();
    }

    public static final Creator<OrderQueueEntryTimeInfo> CREATOR = new Creator<OrderQueueEntryTimeInfo>() {
        @Override
        public OrderQueueEntryTimeInfo createFromParcel(Parcel in) {
            return new OrderQueueEntryTimeInfo(in);
        }

        @Override
        public OrderQueueEntryTimeInfo[] newArray(int size) {
            return new OrderQueueEntryTimeInfo[size];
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
