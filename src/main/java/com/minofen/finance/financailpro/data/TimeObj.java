/*
 * Holds six long values named day, hour, minute, second, milliSecond and rawValue, and parcels
 * them in that declaration order.
 */
package com.minofen.finance.financailpro.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeObj implements Parcelable{
    public long day;
    public long hour;
    public long minute;
    public long second;
    public long milliSecond;
    public long rawValue;

    public TimeObj() {
    }

    /**
     * Unlike the response beans, TimeObj has no superclass data, so its parcel holds exactly these
     * six longs and nothing before them.
     */
    protected TimeObj(Parcel in) {
        day = in.readLong();
        hour = in.readLong();
        minute = in.readLong();
        second = in.readLong();
        milliSecond = in.readLong();
        rawValue = in.readLong();
    }



    public static final Creator<TimeObj> CREATOR = new Creator<TimeObj>() {
        @Override
        public TimeObj createFromParcel(Parcel in) {
            return new TimeObj(in);
        }

        @Override
        public TimeObj[] newArray(int size) {
            return new TimeObj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the constructor's reads, with day first and rawValue last.
        dest.writeLong(day);
        dest.writeLong(hour);
        dest.writeLong(minute);
        dest.writeLong(second);
        dest.writeLong(milliSecond);
        dest.writeLong(rawValue);
    }
}
