/*
 * Carries four string fields for a coupon-related display and lets them travel in a Parcel.
 * writeToParcel stores insuranceCount, point, coupon and redEnvelope in that order, and the Parcel
 * constructor reads them back in the same order. When a Robust patch is installed and supports
 * them, PatchProxy can take over writing and parsing.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MineCouponSubDefinitionInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String insuranceCount;
    public String point;
    public String coupon;
    public String redEnvelope;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5908, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // All four values are strings, so a mismatched order between this method and the Parcel
        // constructor would not fail. It would quietly hand each field its neighbour's value.
        dest.writeString(this.insuranceCount);
        dest.writeString(this.point);
        dest.writeString(this.coupon);
        dest.writeString(this.redEnvelope);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MineCouponSubDefinitionInfo() {
    }

    /**
     * This must read in the same sequence that writeToParcel writes.
     */
    public MineCouponSubDefinitionInfo(Parcel in) {
        this.insuranceCount = in.readString();
        this.point = in.readString();
        this.coupon = in.readString();
        this.redEnvelope = in.readString();
    }

    public static final Parcelable.Creator<MineCouponSubDefinitionInfo> CREATOR = new Parcelable.Creator<MineCouponSubDefinitionInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineCouponSubDefinitionInfo createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public MineCouponSubDefinitionInfo[] newArray(int size) {
            return createArray(size);
        }

        public MineCouponSubDefinitionInfo parseParcel(Parcel in) {
            // A supporting patch supplies the instance. Otherwise the object is built from the
            // Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5909, new Class[]{Parcel.class}, MineCouponSubDefinitionInfo.class);
            if (result.isSupported) {
                return (MineCouponSubDefinitionInfo) result.result;
            } else {
                return new MineCouponSubDefinitionInfo(in);
            }
        }

        // newArray delegates here. The array starts filled with nulls and is filled in by the
        // Parcel machinery.
        public MineCouponSubDefinitionInfo[] createArray(int size) {
            return new MineCouponSubDefinitionInfo[size];
        }
    };
}
