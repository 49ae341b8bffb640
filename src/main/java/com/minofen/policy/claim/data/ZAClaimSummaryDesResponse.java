/*
 * Response carrying a list of claim summary descriptions. Each entry is a Serializable set of
 * strings: data and its details, guide text, an article and its URL, an amount, and a class
 * article with its URL. writeToParcel puts the list after the ResponseBase part using writeList.
 * The Parcel constructor reads it back into the list that already exists.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class ZAClaimSummaryDesResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list so that readList in the Parcel constructor has a target; readList
     * adds to the existing list rather than replacing it.
     */
    public ArrayList<ZAClaimSummaryDes> data = new ArrayList<>();

    public class ZAClaimSummaryDes implements Serializable {
        public String data;
        public String dataDetails;
        public String guide;
        public String claimArticle;
        public String claimArticleURL;
        public String amount;
        public String claimClassArtical;
        public String claimClassURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a hot patch reports support, neither the base data nor the list is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9726, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeList tags each element by its type; Serializable entries go in as serialized
        // values.
        dest.writeList(this.data);
    }

    public ZAClaimSummaryDesResponse(Parcel in) {
        super(in);
        // Element classes are resolved with ZAClaimSummaryDes's class loader while the list is
        // read back.
        in.readList(this.data, ZAClaimSummaryDes.class.getClassLoader());
    }

    public static final Parcelable.Creator<ZAClaimSummaryDesResponse> CREATOR = new Parcelable.Creator<ZAClaimSummaryDesResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ZAClaimSummaryDesResponse createFromParcel(Parcel source) {
            // A supported patch result is returned instead of reading from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9727, new Class[]{Parcel.class}, ZAClaimSummaryDesResponse.class);
            if (proxy.isSupported) {
                return (ZAClaimSummaryDesResponse) proxy.result;
            }
            return new ZAClaimSummaryDesResponse(source);
        }

        @Override
        public ZAClaimSummaryDesResponse[] newArray(int size) {
            return new ZAClaimSummaryDesResponse[size];
        }
    };
}
