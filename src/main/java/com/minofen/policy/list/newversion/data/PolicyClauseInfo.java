/*
 * Wraps a server response whose payload is a list of clause entries, each holding two strings, and
 * carries it through Parcels. The outer writeToParcel writes the ResponseBase fields and then the
 * list through writeTypedList. The Parcel constructor reads them back in the same order, using
 * createTypedArrayList with DmPolicyClauseVO.CREATOR. Each entry writes and reads its two strings
 * in matching order. Every write and create method defers to the PatchProxy hook when it reports
 * the call as supported.
 */
package com.minofen.policy.list.newversion.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PolicyClauseInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PolicyClauseInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11972, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields precede the list, mirroring super(in) followed by the list read in the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.result);

    }

    public ArrayList<DmPolicyClauseVO> result;

    public PolicyClauseInfo(Parcel in) {
        super(in);
        // The element CREATOR rebuilds each entry; a list written as null comes back as null, not
        // as an empty list.
        this.result = in.createTypedArrayList(DmPolicyClauseVO.CREATOR);
    }

    public static final Parcelable.Creator<PolicyClauseInfo> CREATOR = new Parcelable.Creator<PolicyClauseInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyClauseInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11973, new Class[]{Parcel.class}, PolicyClauseInfo.class);
            if (proxyResult.isSupported) {
                return (PolicyClauseInfo) proxyResult.result;
            }
            return new PolicyClauseInfo(source);
        }

        @Override
        public PolicyClauseInfo[] newArray(int size) {
            return new PolicyClauseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DmPolicyClauseVO implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String item;

        public String itemUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11974, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            // item is written before itemUrl, and the Parcel constructor must read them in that
            // same order.
            dest.writeString(this.item);
            dest.writeString(this.itemUrl);
        }

        public DmPolicyClauseVO() {
        }

        public DmPolicyClauseVO(Parcel in) {
            this.item = in.readString();
            this.itemUrl = in.readString();
        }

        public static final Creator<DmPolicyClauseVO> CREATOR = new Creator<DmPolicyClauseVO>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DmPolicyClauseVO createFromParcel(Parcel source) {
                // When the hook supports the call, its result is returned in place of a
                // parcel-built entry.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11975, new Class[]{Parcel.class}, DmPolicyClauseVO.class);
                if (proxyResult.isSupported) {
                    return (DmPolicyClauseVO) proxyResult.result;
                }
                return new DmPolicyClauseVO(source);
            }

            @Override
            public DmPolicyClauseVO[] newArray(int size) {
                return new DmPolicyClauseVO[size];
            }
        };
    }

}
