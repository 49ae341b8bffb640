/*
 * Holds a list of SingleHistoryData records plus four int counters named total, size, current and
 * pages, and flattens them into a Parcel. The records use the typed-list calls, which write each
 * element through its own writeToParcel and rebuild it through SingleHistoryData.CREATOR, so no
 * class names are stored. Field order in writeToParcel and the Parcel constructor must match
 * exactly, because the ints are read back by position.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HistoryDataResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<SingleHistoryData> records;
    public int total;
    public int size;
    public int current;
    public int pages;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8483, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // writeTypedList writes a count and then each record; a null list is written as count -1.
        dest.writeTypedList(this.records);
        dest.writeInt(this.total);
        dest.writeInt(this.size);
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
    }

    public HistoryDataResult() {
    }

    public HistoryDataResult(Parcel in) {
        // createTypedArrayList returns null for count -1, so a null records list round-trips as
        // null and an empty list as an empty list.
        this.records = in.createTypedArrayList(SingleHistoryData.CREATOR);
        this.total = in.readInt();
        this.size = in.readInt();
        this.current = in.readInt();
        // Example: with total 25, size 10, current 3 and pages 3, the four ints are read back in
        // that same order; swapping two reads would silently exchange their values.
        this.pages = in.readInt();
    }

    public static final Parcelable.Creator<HistoryDataResult> CREATOR = new Parcelable.Creator<HistoryDataResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HistoryDataResult createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8484, new Class[] { Parcel.class }, HistoryDataResult.class);
            if (result.isSupported) {
                return (HistoryDataResult) result.result;
            }

            return new HistoryDataResult(source);
        }

        @Override
        public HistoryDataResult[] newArray(int size) {
            return new HistoryDataResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
