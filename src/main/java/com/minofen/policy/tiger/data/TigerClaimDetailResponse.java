/*
 * Wraps a single TigerClaimDetail, under ResponseBase, and parcels it as a nested Parcelable.
 * writeParcelable stores the detail's class name ahead of its own fields, and readParcelable uses
 * that name with TigerClaimDetail's class loader to find TigerClaimDetail.CREATOR and rebuild it.
 * CREATOR and writeToParcel are gated by PatchProxy like the other data classes.
 */
package com.minofen.policy.tiger.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class TigerClaimDetailResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TigerClaimDetail tuhuReportClaimDTO;

    public TigerClaimDetailResponse(Parcel in) {
        // The class loader is needed because readParcelable looks up the CREATOR by the name
        // written into the parcel. A null field written by writeParcelable comes back as null.
        tuhuReportClaimDTO = in.readParcelable(TigerClaimDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14178, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Writes the class name and then calls the detail's own writeToParcel, which may
            // itself be replaced by a patch.
            dest.writeParcelable(tuhuReportClaimDTO, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TigerClaimDetailResponse> CREATOR = new Parcelable.Creator<TigerClaimDetailResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TigerClaimDetailResponse createFromParcel(Parcel in) {
            return parseTigerClaimDetailResponse(in);
        }

        @Override
        public TigerClaimDetailResponse[] newArray(int size) {
            return newTigerClaimDetailResponseArray(size);
        }

        public TigerClaimDetailResponse parseTigerClaimDetailResponse(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 14179, new Class[]{Parcel.class}, TigerClaimDetailResponse.class);
            // Without a patch, this falls through to the Parcel constructor above.
            return proxy.isSupported ? (TigerClaimDetailResponse) proxy.result : new TigerClaimDetailResponse(in);
        }

        public TigerClaimDetailResponse[] newTigerClaimDetailResponseArray(int size) {
            return new TigerClaimDetailResponse[size];
        }
    };
}
