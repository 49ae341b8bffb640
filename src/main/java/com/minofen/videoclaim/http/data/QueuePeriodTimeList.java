/*
 * Parcelable reply listing the bookable time periods as strings, parcelled after the ResponseBase
 * fields.
 */
package com.minofen.videoclaim.http.data;

import android.os.Parcel;

import java.util.ArrayList;

public class QueuePeriodTimeList extends ResponseBase {
    public ArrayList<String> value;

    public QueuePeriodTimeList() {
    }

    protected QueuePeriodTimeList(Parcel in) {
        super(in);
        // createStringArrayList pairs with writeStringList below; a null list written there comes
        // back as null.
        value = in.createStringArrayList();
    }

    public static final Creator<QueuePeriodTimeList> CREATOR = new Creator<QueuePeriodTimeList>() {
        @Override
        public QueuePeriodTimeList createFromParcel(Parcel in) {
            return new QueuePeriodTimeList(in);
        }

        @Override
        public QueuePeriodTimeList[] newArray(int size) {
            return new QueuePeriodTimeList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(value);
    }
}
