/*
 * Holds one history record, two longs named gmtCreated and bodyId followed by four floats, and
 * flattens it into a Parcel in that fixed order. HistoryDataResult stores lists of these through
 * writeTypedList and rebuilds them with this class's CREATOR. That makes this writeToParcel and
 * Parcel constructor the definition of each element's layout inside that list. Each step first
 * offers the call to a Robust patch.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * singleHistoryData
 */
public class SingleHistoryData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long gmtCreated;
    public long bodyId;
    public float weight;
    public float bmi;
    public float ratioOfFat;
    public float weightOfMuscle;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8487, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The payload is 2 longs of 8 bytes and 4 floats of 4 bytes, 32 bytes in all, with no
        // markers, so the read side depends purely on order.
        dest.writeLong(this.gmtCreated);
        dest.writeLong(this.bodyId);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.bmi);
        dest.writeFloat(this.ratioOfFat);
        dest.writeFloat(this.weightOfMuscle);
    }

    public SingleHistoryData() {
    }

    public SingleHistoryData(Parcel in) {
        // The two longs must be read before the four floats; reading a float where a long was
        // written would shift every later field.
        this.gmtCreated = in.readLong();
        this.bodyId = in.readLong();
        this.weight = in.readFloat();
        this.bmi = in.readFloat();
        this.ratioOfFat = in.readFloat();
        this.weightOfMuscle = in.readFloat();
    }

    public static final Parcelable.Creator<SingleHistoryData> CREATOR = new Parcelable.Creator<SingleHistoryData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleHistoryData createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8488, new Class[] { Parcel.class }, SingleHistoryData.class);
            if (result.isSupported) {
                return (SingleHistoryData) result.result;
            }

            // createTypedArrayList in HistoryDataResult calls this once for each element it
            // rebuilds.
            return new SingleHistoryData(source);
        }

        @Override
        public SingleHistoryData[] newArray(int size) {
            return new SingleHistoryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
