/*
 * Response type for a policy search. It extends the network layer's ResponseBase with a single
 * result string, which is carried through a Parcel.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class SearchPolicyResultInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 10948, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The ResponseBase part goes into the parcel ahead of result.
        super.writeToParcel(dest, flags);
        dest.writeString(this.result);
    }

    public SearchPolicyResultInfo() {
    }

    /**
     * Reads only the result string from the parcel's current position. Fields inherited from
     * ResponseBase are left as the implicit no-argument base constructor sets them.
     */
    public SearchPolicyResultInfo(Parcel in) {
        this.result = in.readString();
    }

    /**
     * This CREATOR is declared on the subclass and builds SearchPolicyResultInfo instances from a
     * parcel.
     */
    public static final Parcelable.Creator<SearchPolicyResultInfo> CREATOR = new Parcelable.Creator<SearchPolicyResultInfo>() {
        @Override
        public SearchPolicyResultInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10949, new Class[]{Parcel.class}, SearchPolicyResultInfo.class);
            if (proxyResult.isSupported) {
                return (SearchPolicyResultInfo) proxyResult.result;
            }
            return new SearchPolicyResultInfo(source);
        }

        @Override
        public SearchPolicyResultInfo[] newArray(int size) {
            return new SearchPolicyResultInfo[size];
        }
    };
}
