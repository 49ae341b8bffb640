/*
 * Models a policy summary response as Android Parcelables: PolicyResponse carries the ResponseBase
 * data plus one nested PolicyInfo holding counts and links for effective policies and for
 * unactivated policy cards. Reading and writing mirror each other field by field, and every
 * writeToParcel and createFromParcel first lets the Robust PatchProxy redirect held in
 * changeQuickRedirect take over the call.
 */
package com.minofen.policy.insurance.insuranceservice.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PolicyResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PolicyInfo policyInfo;

    public PolicyResponse() {
    }

    public PolicyResponse(Parcel in) {
        // The base class must read first because writeToParcel calls super.writeToParcel before
        // writing policyInfo; moving either call breaks the pairing.
        super(in);
        // The class loader lets the Parcel find PolicyInfo's CREATOR; a null policyInfo written on
        // the other side reads back as null.
        policyInfo = in.readParcelable(PolicyInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported redirect has already written the data, so the default writes are skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,
                false, 11295, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.policyInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PolicyResponse> CREATOR = new Creator<PolicyResponse>() {
        @Override
        public PolicyResponse createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this,
                    changeQuickRedirect, false, 11296, new Class[]{Parcel.class}, PolicyResponse.class);
            // When supported, the redirect's result is returned as the rebuilt object instead of
            // running the Parcel constructor.
            if (proxyResult.isSupported) {
                return (PolicyResponse) proxyResult.result;
            }
            return new PolicyResponse(in);
        }

        @Override
        public PolicyResponse[] newArray(int size) {
            return new PolicyResponse[size];
        }
    };

    public static class PolicyInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Counts are kept as the strings that were read; nothing here parses them, so a
         * non-numeric value passes through unchanged.
         */
        public String effectivePolicyCounts;
        public String effectivePolicyUrl;
        public String unActivatePolicyCardCounts;
        public String unActivatePolicyCardUrl;

        public PolicyInfo() {
        }

        /**
         * Reads the four strings in the same order writeToParcel writes them; adding a field means
         * adding it at the same position on both sides.
         */
        public PolicyInfo(Parcel in) {
            effectivePolicyCounts = in.readString();
            effectivePolicyUrl = in.readString();
            unActivatePolicyCardCounts = in.readString();
            unActivatePolicyCardUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,
                    false, 11297, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.effectivePolicyCounts);
            dest.writeString(this.effectivePolicyUrl);
            dest.writeString(this.unActivatePolicyCardCounts);
            dest.writeString(this.unActivatePolicyCardUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PolicyInfo> CREATOR = new Creator<PolicyInfo>() {
            @Override
            public PolicyInfo createFromParcel(Parcel in) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this,
                        changeQuickRedirect, false, 11298, new Class[]{Parcel.class}, PolicyInfo.class);
                if (proxyResult.isSupported) {
                    return (PolicyInfo) proxyResult.result;
                }
                return new PolicyInfo(in);
            }

            @Override
            public PolicyInfo[] newArray(int size) {
                return new PolicyInfo[size];
            }
        };
    }


}
