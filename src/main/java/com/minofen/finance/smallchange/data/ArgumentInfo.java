/*
 * Network response holding a list of key-value ResultData entries, which it writes to and rebuilds
 * from a Parcel.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class ArgumentInfo extends ResponseBase{
    public ArrayList<ResultData> resultData;

    protected ArgumentInfo(Parcel in) {
        // Each entry is rebuilt by ResultData.CREATOR; this stays paired with writeTypedList
        // below, which writes the count and then each element.
        resultData = in.createTypedArrayList(ResultData.CREATOR);
    }

    public static final Creator<ArgumentInfo> CREATOR = new Creator<ArgumentInfo>() {
        @Override
        public ArgumentInfo createFromParcel(Parcel source) {
            return new ArgumentInfo(source);
        }

        @Override
        public ArgumentInfo[] newArray(int size) {
            return new ArgumentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(resultData);
    }
}
