/*
 * Holds one page of past policies, with its paging values kept as strings and an array of
 * PolicySumInfo. writeToParcel puts the base fields first, then totalPage, pageSize and the typed
 * array. The Parcel constructor reads them back in that order and builds each element through
 * PolicySumInfo.CREATOR, while readFromParcel lets PatchProxy supply the whole object instead.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PastPolicyListInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String totalPage;
    public String pageSize;
    public PolicySumInfo[] policyList;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 11832, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(out, flags);
        out.writeString(totalPage);
        out.writeString(pageSize);
        // writeTypedArray writes the length first and -1 for a null array, which createTypedArray
        // turns back into null, so an absent list survives the round trip.
        out.writeTypedArray(policyList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<PastPolicyListInfo> CREATOR = new Parcelable.Creator<PastPolicyListInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PastPolicyListInfo createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PastPolicyListInfo[] newArray(int size) {
            return newTypedArray(size);
        }

        public PastPolicyListInfo readFromParcel(Parcel source) {
            // Returns the patched object when PatchProxy reports the call supported; otherwise
            // parses the parcel from its current position.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11833, new Class[]{Parcel.class}, PastPolicyListInfo.class);
            if (proxyResult.isSupported) {
                return (PastPolicyListInfo) proxyResult.result;
            }
            return new PastPolicyListInfo(source);
        }

        public PastPolicyListInfo[] newTypedArray(int size) {
            return new PastPolicyListInfo[size];
        }
    };

    /**
     * Leaves all three fields null.
     */
    public PastPolicyListInfo() {
    }

    public PastPolicyListInfo(Parcel source) {
        // Base fields must be consumed first, since writeToParcel writes them before totalPage.
        super(source);
        this.totalPage = source.readString();
        this.pageSize = source.readString();
        this.policyList = source.createTypedArray(PolicySumInfo.CREATOR);
    }
}
