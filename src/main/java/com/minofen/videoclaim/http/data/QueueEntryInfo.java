/*
 * Parcelable reply to the queue-entry request; value holds the queue details in the nested
 * Parcelable Value, which is parcelled after the ResponseBase fields.
 */
package com.minofen.videoclaim.http.data;

import android.os.Parcel;
import android.os.Parcelable;

public class QueueEntryInfo extends ResponseBase {
 public   Value value;

    public QueueEntryInfo() {
    }

    protected QueueEntryInfo(Parcel in) {
        super(in);
        // Value's class loader is passed so the nested Parcelable class can be found;
        // writeParcelable below records that class, and a null value comes back as null.
        value = in.readParcelable(Value.class.getClassLoader());
    }

    public static final Creator<QueueEntryInfo> CREATOR = new Creator<QueueEntryInfo>() {
        @Override
        public QueueEntryInfo createFromParcel(Parcel in) {
            return new QueueEntryInfo(in);
        }

        @Override
        public QueueEntryInfo[] newArray(int size) {
            return new QueueEntryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(value, flags);
    }

    /**
     * Fields are parcelled in a fixed order, two longs then two strings; the Parcel constructor
     * and writeToParcel must change together or every later field is misread.
     */
    public static class Value implements Parcelable {
        public long waitPerNum;//当前队列数量
        public long waitTime;//剩余的排队时间
        public String mobile;    //手机号
        public String roomNo;  //房间号

        public Value() {
        }

        protected Value(Parcel in) {
            waitPerNum = in.readLong();
            waitTime = in.readLong();
            mobile = in.readString();
            roomNo = in.readString();
        }

        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel in) {
                return new Value(in);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(waitPerNum);
            dest.writeLong(waitTime);
            dest.writeString(mobile);
            dest.writeString(roomNo);
        }
    }
}
