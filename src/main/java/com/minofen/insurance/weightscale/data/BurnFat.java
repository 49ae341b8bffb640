/*
 * Holds a pair of int bounds and parcels them as two ints. writeToParcel writes max before min,
 * and the Parcel constructor reads them in that same order. CREATOR builds objects through that
 * constructor unless a Robust patch returns one first.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BurnFat implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written first. Both fields default to 0 under the empty constructor.
     */
    public int max;// 大值
    public int min;// 小值

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8475, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: swapping these two writes without swapping the reads would exchange max
        // and min on the reading side.
        dest.writeInt(this.max);
        dest.writeInt(this.min);
    }

    public BurnFat() {
    }

    public BurnFat(Parcel in) {
        // Reads max first to mirror writeToParcel.
        this.max = in.readInt();
        this.min = in.readInt();
    }

    public static final Parcelable.Creator<BurnFat> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BurnFat create(Parcel parcel) {
            Object proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 8476, new Class[]{Parcel.class}, BurnFat.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (BurnFat) ((PatchProxyResult) proxy).result;
            }
            // Reached only when no Robust patch claims the call.
            return new BurnFat(parcel);
        }

        public BurnFat[] createArray(int size) {
            return new BurnFat[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };
}
