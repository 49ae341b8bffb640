/*
 * A ResponseBase response that wraps one WealthStockMarketGussDto and turns the pair into an
 * Android Parcel and back. writeToParcel writes the base part and then the nested object; the
 * Parcel constructor reads them back in that same sequence, using the nested class's own
 * Parcelable code for the inner part.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class WealthStockMarketGussInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WealthStockMarketGussDto result;

    public String systemCurrentTime;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4679,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The base part goes first because the constructor calls super(in) before anything else.
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the object's own fields, so a null result
        // is written as a null marker and reads back as null.
        dest.writeParcelable(this.result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WealthStockMarketGussInfo() {

    }

    public WealthStockMarketGussInfo(Parcel in) {
        super(in);
        // The class loader lets the stored class name resolve to WealthStockMarketGussDto, whose
        // CREATOR then reads the nested fields.
        this.result = in.readParcelable(WealthStockMarketGussDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<WealthStockMarketGussInfo> CREATOR = new Parcelable.Creator<WealthStockMarketGussInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthStockMarketGussInfo createFromParcel(Parcel source) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    4680, new Class[]{Parcel.class}, WealthStockMarketGussInfo.class);
            if (patchResult.isSupported) {
                return (WealthStockMarketGussInfo) patchResult.result;
            }
            // Without a supported patch, the Parcel constructor reads the base part and then the
            // nested result.
            return new WealthStockMarketGussInfo(source);
        }

        @Override
        public WealthStockMarketGussInfo[] newArray(int size) {
            return new WealthStockMarketGussInfo[size];
        }
    };
}
