/*
 * Wraps one WsGoalResult in a ResponseBase so that a goal reply can be put into a Parcel and
 * rebuilt. writeToParcel writes the base fields and then the nested result with writeParcelable.
 * The Parcel constructor reads in the same order, and CREATOR hands incoming parcels to it.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class WsGoalInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WsGoalResult result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
            changeQuickRedirect, false, 8499,
            new Class[] {Parcel.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the object, so a null result is written as
        // null and the reading side knows which CREATOR to use.
        dest.writeParcelable(this.result, flags);
    }

    public WsGoalInfo() {
    }

    public WsGoalInfo(Parcel in) {
        super(in);
        // The class loader lets the recorded WsGoalResult class name be resolved; a result written
        // as null is read back as null.
        this.result = in.readParcelable(WsGoalResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<WsGoalInfo> CREATOR = new Parcelable.Creator<WsGoalInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WsGoalInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8500,
                    new Class[]{Parcel.class}, WsGoalInfo.class);
            if (result.isSupported) {
                return (WsGoalInfo) result.result;
            }
            return new WsGoalInfo(source);
        }

        @Override
        public WsGoalInfo[] newArray(int size) {
            return new WsGoalInfo[size];
        }
    };
}
