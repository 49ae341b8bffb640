/*
 * Wraps one TrendDatas object and moves it through a Parcel after the ResponseBase fields.
 * writeToParcel calls the parent first and then writeParcelable, and the Parcel constructor
 * mirrors this with super(in) followed by readParcelable using the TrendDatas class loader.
 * CREATOR builds instances through that constructor unless a Robust patch returns one.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * trendDataResponse
 */
public class TrendDataResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrendDatas result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8493, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the contents, so readParcelable can find
        // TrendDatas.CREATOR; a null result comes back as null.
        dest.writeParcelable(this.result, flags);
    }

    public TrendDataResponse() {
    }

    public TrendDataResponse(Parcel in) {
        // super(in) must come first because the parent's fields sit ahead of result in the parcel.
        super(in);
        this.result = in.readParcelable(TrendDatas.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrendDataResponse> CREATOR = new Parcelable.Creator<TrendDataResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TrendDataResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8494, new Class[] { Parcel.class }, TrendDataResponse.class);
            if (result.isSupported) {
                return (TrendDataResponse) result.result;
            }
            return new TrendDataResponse(source);
        }

        @Override
        public TrendDataResponse[] newArray(int size) {
            return new TrendDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
