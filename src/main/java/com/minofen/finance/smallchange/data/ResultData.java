/*
 * A key and a value string, parcelable, used as the element type of ArgumentInfo's list.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultData implements Parcelable {
    public String key;
    public String value;

    protected ResultData(Parcel in) {
        // Key is read before value, matching writeToParcel.
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel source) {
            return new ResultData(source);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
