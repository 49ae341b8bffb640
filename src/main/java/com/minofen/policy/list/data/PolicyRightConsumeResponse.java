/*
 * Wraps a single PolicyRight, carRight, as the payload of a ResponseBase reply. writeToParcel
 * writes the base part and then the right. The Parcel constructor reads them back in that order
 * through super(in) and then readParcelable. CREATOR builds instances through that constructor
 * unless a hot patch supplies one.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PolicyRightConsumeResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PolicyRight carRight;

    /**
     * Leaves carRight null; writeParcelable then records a null marker, and the Parcel constructor
     * restores it as null.
     */
    public PolicyRightConsumeResponse() {
    }

    public PolicyRightConsumeResponse(Parcel in) {
        super(in);
        // PolicyRight's class loader is passed so the nested type can be resolved while
        // unparceling.
        this.carRight = (PolicyRight)in.readParcelable(PolicyRight.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11890, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Written after the base fields so it lines up with readParcelable following super(in) in
        // the Parcel constructor.
        dest.writeParcelable(this.carRight, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator whose untyped entry points forward to createInstance, which defers to PatchProxy
     * before falling back to the Parcel constructor.
     */
    public static final Parcelable.Creator<PolicyRightConsumeResponse> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyRightConsumeResponse createInstance(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11891, new Class[]{Parcel.class}, PolicyRightConsumeResponse.class);
            return proxyResult.isSupported ? (PolicyRightConsumeResponse) proxyResult.result : new PolicyRightConsumeResponse(in);
        }

        public PolicyRightConsumeResponse[] createArray(int size) {
            return new PolicyRightConsumeResponse[size];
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
