/*
 * Parcelable record of one insurance policy: id, type, number, start and end dates, name, an extra
 * detail string and an id number, all held as strings. TuhuApplyClaim carries an array of these,
 * so this layout is nested inside that response's parcel. Writing and reading go through the same
 * eight fields in the same order.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Policy implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String policyId;
    public String policyType;
    public String policyNo;
    /**
     * Dates stay as raw strings; this class neither parses nor checks their format.
     */
    public String effectiveDate;
    public String expiryDate;
    public String policyName;
    public String extraDetail;
    public String idNo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported hot patch replaces this write entirely.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9712, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.policyId);
        dest.writeString(this.policyType);
        dest.writeString(this.policyNo);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.expiryDate);
        dest.writeString(this.policyName);
        dest.writeString(this.extraDetail);
        dest.writeString(this.idNo);
    }

    /**
     * Leaves every field null; writeString accepts null and readString returns null, so an empty
     * Policy survives a round trip unchanged.
     */
    public Policy() {
    }

    /**
     * Reads the fields in the order they are written: policyId through idNo; adding a field means
     * adding it at the same position in writeToParcel.
     */
    public Policy(Parcel in) {
        this.policyId = in.readString();
        this.policyType = in.readString();
        this.policyNo = in.readString();
        this.effectiveDate = in.readString();
        this.expiryDate = in.readString();
        this.policyName = in.readString();
        this.extraDetail = in.readString();
        this.idNo = in.readString();
    }

    public static final Parcelable.Creator<Policy> CREATOR = new Parcelable.Creator<Policy>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Policy createFromParcel(Parcel source) {
            // A supported patch result is returned instead of building from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9713, new Class[]{Parcel.class}, Policy.class);
            if (proxy.isSupported) {
                return (Policy) proxy.result;
            }
            return new Policy(source);
        }

        @Override
        public Policy[] newArray(int size) {
            return new Policy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
