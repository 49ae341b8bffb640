/*
 * Carries the claimId and reportNo returned for an application, on top of ResponseBase, and makes
 * them parcelable. writeToParcel and the Parcel constructor handle the two strings in the same
 * order, claimId first, and CREATOR routes creation through parseTigerApplyResponse. Every entry
 * point asks PatchProxy first, so a Robust patch can stand in for the body.
 */
package com.minofen.policy.tiger.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class TigerApplyResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String claimId;
    public String reportNo;

    /**
     * The order must mirror writeToParcel: claimId, then reportNo. Reading them the other way
     * round would silently swap the two values.
     */
    public TigerApplyResponse(Parcel in) {
        claimId = in.readString();
        reportNo = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This block is skipped entirely when a patch reports isSupported, so in that case this
        // body writes nothing.
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14174, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(claimId);
            dest.writeString(reportNo);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TigerApplyResponse> CREATOR = new Parcelable.Creator<TigerApplyResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TigerApplyResponse createFromParcel(Parcel in) {
            return parseTigerApplyResponse(in);
        }

        @Override
        public TigerApplyResponse[] newArray(int size) {
            return newTigerApplyResponseArray(size);
        }

        public TigerApplyResponse parseTigerApplyResponse(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 14175, new Class[]{Parcel.class}, TigerApplyResponse.class);
            // proxy.result is cast to TigerApplyResponse, the return type handed to PatchProxy.
            return proxy.isSupported ? (TigerApplyResponse) proxy.result : new TigerApplyResponse(in);
        }

        public TigerApplyResponse[] newTigerApplyResponseArray(int size) {
            return new TigerApplyResponse[size];
        }
    };
}
