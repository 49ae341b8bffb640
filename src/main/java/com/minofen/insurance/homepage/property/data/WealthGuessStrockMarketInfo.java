/*
 * Extends ResponseBase without adding any fields, so its parcel layout is exactly the base class's
 * layout. writeToParcel and the Parcel constructor only delegate to ResponseBase. CREATOR gives
 * the type its own class for unparcelling, with Robust's PatchProxy checked first on both paths.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class WealthGuessStrockMarketInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch handles the call, even the base write is skipped.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4659, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // This is the only write, so the object occupies the same bytes in the parcel as a plain
        // ResponseBase.
        super.writeToParcel(dest, flags);
    }

    public WealthGuessStrockMarketInfo() {
    }

    public WealthGuessStrockMarketInfo(Parcel in) {
        // Only the base fields are read, matching the single super write in writeToParcel.
        super(in);
    }

    public static final Parcelable.Creator<WealthGuessStrockMarketInfo> CREATOR = new Parcelable.Creator<WealthGuessStrockMarketInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthGuessStrockMarketInfo createFromParcel(Parcel source) {
            // A patch may return its own instance; otherwise the object is built from the base
            // fields alone.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4660, new Class[]{Parcel.class}, WealthGuessStrockMarketInfo.class);
            if (proxy.isSupported) {
                return (WealthGuessStrockMarketInfo) proxy.result;
            }
            return new WealthGuessStrockMarketInfo(source);
        }

        @Override
        public WealthGuessStrockMarketInfo[] newArray(int size) {
            return new WealthGuessStrockMarketInfo[size];
        }
    };
}
