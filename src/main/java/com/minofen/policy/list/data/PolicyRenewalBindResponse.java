/*
 * Carries a renewal bind response: the base response fields plus a nested RenewalBindWrapper that
 * holds a contract link and a contract-sign flag. writeToParcel writes the base part first and
 * then the wrapper as a Parcelable, and the Parcel constructor reads them back in that order. The
 * outer class and the wrapper each have their own CREATOR, and each routes through readFromParcel
 * so a patch on changeQuickRedirect can supply the object.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PolicyRenewalBindResponse extends ResponseBase implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; writeParcelable and readParcelable round-trip null without error.
     */
    public RenewalBindWrapper data;

    /**
     * Declared static, so it holds no reference to an outer response and can be parceled on its
     * own.
     */
    public static class RenewalBindWrapper implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String contractUrl;
        /**
         * Kept as a raw string; nothing here interprets it as a boolean.
         */
        public String isContractSign;

        public static final Creator<RenewalBindWrapper> CREATOR = new Creator<RenewalBindWrapper>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public RenewalBindWrapper createFromParcel(Parcel p) {
                return readFromParcel(p);
            }

            public RenewalBindWrapper[] newArray(int size) {
                return newTypedArray(size);
            }

            public RenewalBindWrapper readFromParcel(Parcel p) {
                // A supporting patch returns its own wrapper, and the Parcel constructor is
                // skipped.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11881, new Class[]{Parcel.class}, RenewalBindWrapper.class);
                if (proxyResult.isSupported) {
                    return (RenewalBindWrapper) proxyResult.result;
                }
                return new RenewalBindWrapper(p);
            }

            public RenewalBindWrapper[] newTypedArray(int size) {
                return new RenewalBindWrapper[size];
            }

        };

        /**
         * Reads contractUrl then isContractSign, the order in which writeToParcel writes them.
         */
        public RenewalBindWrapper(Parcel in) {
            this.contractUrl = in.readString();
            this.isContractSign = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // A supporting patch replaces the wrapper's write.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11880, new Class[]{Parcel.class, int.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            dest.writeString(this.contractUrl);
            dest.writeString(this.isContractSign);
        }

    }

    public static final Creator<PolicyRenewalBindResponse> CREATOR = new Creator<PolicyRenewalBindResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyRenewalBindResponse createFromParcel(Parcel p) {
            return readFromParcel(p);
        }

        public PolicyRenewalBindResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyRenewalBindResponse readFromParcel(Parcel p) {
            // A supporting patch returns the response object, and the Parcel constructor is
            // skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11879, new Class[]{Parcel.class}, PolicyRenewalBindResponse.class);
            if (proxyResult.isSupported) {
                return (PolicyRenewalBindResponse) proxyResult.result;
            }
            return new PolicyRenewalBindResponse(p);
        }

        public PolicyRenewalBindResponse[] newTypedArray(int size) {
            return new PolicyRenewalBindResponse[size];
        }

    };

    public PolicyRenewalBindResponse(Parcel in) {
        super(in);
        // readParcelable uses the wrapper's class loader to resolve the class name that
        // writeParcelable recorded, then builds the object through RenewalBindWrapper.CREATOR.
        this.data = in.readParcelable(RenewalBindWrapper.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A supporting patch replaces the whole write, including the base part.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11878, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The base part must come first because the constructor calls super(in) before reading
        // data.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

}
