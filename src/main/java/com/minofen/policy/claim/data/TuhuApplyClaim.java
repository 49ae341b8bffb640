/*
 * Network response that lists the policies allowed for a claim application. It extends
 * ResponseBase and appends a Policy array after the base class's parcel data. super.writeToParcel
 * writes the base part first and super(in) reads it first; the array follows, so both sides stay
 * aligned.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class TuhuApplyClaim extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Policy[] permitPolicyList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a hot patch reports support, neither the base data nor the array is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9718, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields must come before the array, because the Parcel constructor calls super(in)
        // before reading permitPolicyList.
        super.writeToParcel(dest, flags);
        // Each Policy's writeToParcel receives the flags; a null array is written as a length of
        // -1 and comes back as null.
        dest.writeTypedArray(permitPolicyList, flags);
    }

    public TuhuApplyClaim() {
    }

    public TuhuApplyClaim(Parcel in) {
        super(in);
        // Rebuilds each element with Policy.CREATOR, reading the exact layout that
        // Policy.writeToParcel produced.
        this.permitPolicyList = in.createTypedArray(Policy.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TuhuApplyClaim> CREATOR = new Parcelable.Creator<TuhuApplyClaim>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TuhuApplyClaim createFromParcel(Parcel source) {
            // A supported patch result is returned instead of reading from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9719, new Class[]{Parcel.class}, TuhuApplyClaim.class);
            if (proxy.isSupported) {
                return (TuhuApplyClaim) proxy.result;
            }
            return new TuhuApplyClaim(source);
        }

        @Override
        public TuhuApplyClaim[] newArray(int size) {
            return new TuhuApplyClaim[size];
        }
    };
}
