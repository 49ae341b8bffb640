/*
 * Wraps a WealthComponentResult inside the common ResponseBase response and moves both through an
 * Android Parcel. The base fields go first and the nested result second, on both the write side
 * and the read side. The result in turn writes its own DTO. Robust's PatchProxy may take over
 * writeToParcel or createFromParcel before the normal body runs.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class WealthComponentInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nested payload; it may be null, and writeParcelable/readParcelable carry that null through
     * the parcel.
     */
    public WealthComponentResult result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An installed patch that handles this call replaces both the base write and the result
        // write.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4651, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base fields must be written first, because the Parcel constructor calls super(in)
        // before reading result.
        super.writeToParcel(dest, flags);
        // The nested object writes its class name and then its own fields, so readParcelable can
        // find WealthComponentResult.CREATOR.
        dest.writeParcelable(this.result, flags);
    }

    public WealthComponentInfo() {
    }

    public WealthComponentInfo(Parcel in) {
        super(in);
        // The WealthComponentResult class loader is passed so readParcelable can resolve the class
        // name written by writeParcelable.
        this.result = in.readParcelable(WealthComponentResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<WealthComponentInfo> CREATOR = new Parcelable.Creator<WealthComponentInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthComponentInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4652, new Class[]{Parcel.class}, WealthComponentInfo.class);
            if (proxy.isSupported) {
                return (WealthComponentInfo) proxy.result;
            }
            return new WealthComponentInfo(source);
        }

        @Override
        public WealthComponentInfo[] newArray(int size) {
            return new WealthComponentInfo[size];
        }
    };
}
