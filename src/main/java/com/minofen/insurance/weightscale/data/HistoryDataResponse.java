/*
 * Wraps one HistoryDataResult and moves it through a Parcel after the ResponseBase fields. The
 * nested object is written with writeParcelable, which records its class name, and read back with
 * readParcelable using HistoryDataResult's class loader so the framework can find its CREATOR.
 * Writes and reads must stay in the same order, and every method first lets a Robust patch handle
 * the call.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * historyDataResponse
 */
public class HistoryDataResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HistoryDataResult result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8481, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // A null result is written as a null class name and comes back as null from
        // readParcelable.
        dest.writeParcelable(this.result, flags);
    }

    public HistoryDataResponse() {
    }

    public HistoryDataResponse(Parcel in) {
        super(in);
        // Runs after super(in) has consumed the ResponseBase fields, mirroring the order in
        // writeToParcel.
        this.result = in.readParcelable(HistoryDataResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<HistoryDataResponse> CREATOR = new Parcelable.Creator<HistoryDataResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HistoryDataResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8482, new Class[] { Parcel.class }, HistoryDataResponse.class);
            if (result.isSupported) {
                return (HistoryDataResponse) result.result;
            }

            return new HistoryDataResponse(source);
        }

        @Override
        public HistoryDataResponse[] newArray(int size) {
            return new HistoryDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
