/*
 * Holds a family member's name, relation, product name and policy number for a renewal, as four
 * strings, and parcels them in that order. The Parcel constructor must read the same sequence that
 * writeToParcel writes. CREATOR builds instances through readFromParcel, where a patch on
 * changeQuickRedirect may answer first.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyRenewalFamilyBean implements Parcelable {
    /**
     * Every PatchProxy.proxy call in this class checks this field; when no supporting patch is
     * found, the ordinary body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String familyRelation;
    public String familyProductName;
    public String familyPolicyNo;

    public static final Creator<PolicyRenewalFamilyBean> CREATOR = new Creator<PolicyRenewalFamilyBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyRenewalFamilyBean createFromParcel(Parcel p) {
            return readFromParcel(p);
        }

        public PolicyRenewalFamilyBean[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyRenewalFamilyBean readFromParcel(Parcel p) {
            // A supporting patch returns its own object, and the Parcel constructor below is not
            // called.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11883, new Class[]{Parcel.class}, PolicyRenewalFamilyBean.class);
            if (proxyResult.isSupported) {
                return (PolicyRenewalFamilyBean) proxyResult.result;
            }
            return new PolicyRenewalFamilyBean(p);
        }

        public PolicyRenewalFamilyBean[] newTypedArray(int size) {
            return new PolicyRenewalFamilyBean[size];
        }

    };

    /**
     * This is the only constructor, so every instance comes from a parcel; it reads name,
     * relation, product name and policy number in write order.
     */
    public PolicyRenewalFamilyBean(Parcel in) {
        this.name = in.readString();
        this.familyRelation = in.readString();
        this.familyProductName = in.readString();
        this.familyPolicyNo = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11882, new Class[]{Parcel.class, int.class}, Void.TYPE);
        // A supporting patch takes over the write, and none of the strings below are written.
        if (proxyResult.isSupported) {
            return;
        }
        // Adding a field means adding its write here and its read at the same position in the
        // constructor.
        dest.writeString(this.name);
        dest.writeString(this.familyRelation);
        dest.writeString(this.familyProductName);
        dest.writeString(this.familyPolicyNo);
    }

}
