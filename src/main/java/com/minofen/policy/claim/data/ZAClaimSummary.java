/*
 * Response that wraps a claim summary result made of a person string, a payout and its unit. The
 * ResponseBase data goes into the parcel first. The result object follows as one Java-serialized
 * value written with writeSerializable, which readSerializable restores and the constructor casts
 * back to ZAClaimSummaryRezult.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

public class ZAClaimSummary extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZAClaimSummaryRezult result;

    public ZAClaimSummary() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a hot patch reports support, neither the base data nor the result is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9724, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // A null result is written as a null marker, and readSerializable returns null for it.
        dest.writeSerializable(this.result);
    }

    public ZAClaimSummary(Parcel in) {
        super(in);
        // The cast assumes the serialized value is a ZAClaimSummaryRezult, matching what
        // writeToParcel stores.
        this.result = (ZAClaimSummaryRezult) in.readSerializable();
    }

    public static final Parcelable.Creator<ZAClaimSummary> CREATOR = new Parcelable.Creator<ZAClaimSummary>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ZAClaimSummary createFromParcel(Parcel source) {
            // A supported patch result is returned instead of reading from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9725, new Class[]{Parcel.class}, ZAClaimSummary.class);
            if (proxy.isSupported) {
                return (ZAClaimSummary) proxy.result;
            }
            return new ZAClaimSummary(source);
        }

        @Override
        public ZAClaimSummary[] newArray(int size) {
            return new ZAClaimSummary[size];
        }
    };

    /**
     * The payout is split into a value string and a unit string; nothing here joins or formats
     * them.
     */
    public class ZAClaimSummaryRezult implements Serializable {
        public String summaryPerson;
        public String summaryPayout;
        public String summaryPayoutUnit;
    }
}
