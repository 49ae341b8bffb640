/*
 * Holds one dated step record as four strings. Besides being Parcelable, it defines an ordering on
 * stepDate so that record lists can be sorted by day.
 */
package com.minofen.policy.bububao.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.minofen.base.utils.DateUtils2;

import java.util.Date;

public class BububaoRecordInfo
        implements Parcelable, Comparable<BububaoRecordInfo> {
    public String stepDate;
    public String step;
    public String statusName;
    public String status;

    public BububaoRecordInfo() {
    }

    public BububaoRecordInfo(Parcel in) {
        stepDate = in.readString();
        step = in.readString();
        statusName = in.readString();
        status = in.readString();
    }

    // Newer step dates sort first
    @Override
    public int compareTo(@NonNull BububaoRecordInfo o) {
        // Both dates are parsed through DateUtils2 on every comparison, so a sort parses each
        // record's date many times rather than once.
        Date date1 = DateUtils2.parseDate(stepDate);
        Date date2 = DateUtils2.parseDate(o.stepDate);
        // Two records on the same day compare equal even if their times differ. A stable sort such
        // as List.sort therefore keeps them in their original relative order.
        if (DateUtils2.isSameDay(date1, date2)) {
            return 0;
        }
        // Example: if this record is dated one day after o, after() is true and -1 places it ahead
        // of o in ascending order. If it is one day before, the result is 1.
        if (date1.after(date2)) {
            return -1;
        }
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepDate);
        dest.writeString(step);
        dest.writeString(statusName);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BububaoRecordInfo> CREATOR = new Creator<BububaoRecordInfo>() {
        @Override
        public BububaoRecordInfo createFromParcel(Parcel in) {
            return new BububaoRecordInfo(in);
        }

        @Override
        public BububaoRecordInfo[] newArray(int size) {
            return new BububaoRecordInfo[size];
        }
    };
}
