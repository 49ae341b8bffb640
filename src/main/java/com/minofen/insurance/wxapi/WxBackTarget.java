/*
 * Carries a single route string, target, which WXEntryActivity fills from a mini program's extMsg
 * JSON through Gson and the no-argument constructor. The same object can also travel in a Parcel,
 * written by writeToParcel and rebuilt through CREATOR.
 */
package com.minofen.insurance.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WxBackTarget implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The platform uses this to rebuild instances from a Parcel, by way of the Parcel constructor.
     */
    public static final Parcelable.Creator<WxBackTarget> CREATOR = new Parcelable.Creator<WxBackTarget>() {
        public WxBackTarget createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8991, new Class[]{Parcel.class}, WxBackTarget.class);
            if (result.isSupported) {
                return (WxBackTarget) result.result;
            }
            return new WxBackTarget(source);
        }

        public WxBackTarget[] newArray(int size) {
            return new WxBackTarget[size];
        }
    };

    public String target;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8990, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only target is written, and the Parcel constructor reads it back in the same order;
        // adding a field means changing both in step.
        dest.writeString(this.target);
    }

    public WxBackTarget() {
    }

    public WxBackTarget(Parcel in) {
        this.target = in.readString();
    }
}
