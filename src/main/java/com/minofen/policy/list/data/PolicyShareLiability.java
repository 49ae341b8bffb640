/*
 * Pairs a shareAmount string with a list of liability names and parcels them as one string
 * followed by a string list. The Parcel constructor reads the same two items in the same order.
 * CREATOR rebuilds instances through that constructor unless PatchProxy reports a hot patch that
 * supplies the instance.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PolicyShareLiability implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String shareAmount;
    public List<String> liabilityName;

    /**
     * Leaves shareAmount and liabilityName null.
     */
    public PolicyShareLiability() {
    }

    public PolicyShareLiability(Parcel in) {
        this.shareAmount = in.readString();
        // createStringArrayList returns a new ArrayList, or null if the list was written as null.
        this.liabilityName = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11896, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.shareAmount);
        // writeStringList records a null marker for a null list, so the read side restores null
        // rather than an empty list.
        dest.writeStringList(this.liabilityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator whose framework methods forward to the typed helpers.
     */
    public static final Creator<PolicyShareLiability> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyShareLiability createInstance(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11897, new Class[]{Parcel.class}, PolicyShareLiability.class);
            return proxyResult.isSupported ? (PolicyShareLiability) proxyResult.result : new PolicyShareLiability(in);
        }

        public PolicyShareLiability[] createArray(int size) {
            return new PolicyShareLiability[size];
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return createInstance(in);
        }
    };
}
