/*
 * Holds one trend point as two strings, value and date, and flattens them into a Parcel.
 * TrendDatas keeps lists of these with writeTypedList and rebuilds them through this CREATOR, so
 * the two writeString calls here set the layout of each list element. Write and read order must
 * match, since nothing labels the strings.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * singleTrendData
 */
public class SingleTrendData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String value;
    public String date;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8489, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // writeString accepts null and readString returns it as null, so missing values round-trip
        // unchanged.
        dest.writeString(this.value);
        dest.writeString(this.date);
    }

    public SingleTrendData() {
    }

    public SingleTrendData(Parcel in) {
        this.value = in.readString();
        // Reading date before value would swap the two strings without any error.
        this.date = in.readString();
    }

    public static final Parcelable.Creator<SingleTrendData> CREATOR = new Parcelable.Creator<SingleTrendData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleTrendData createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8490, new Class[] { Parcel.class }, SingleTrendData.class);
            if (result.isSupported) {
                return (SingleTrendData) result.result;
            }

            return new SingleTrendData(source);
        }

        @Override
        public SingleTrendData[] newArray(int size) {
            return new SingleTrendData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
