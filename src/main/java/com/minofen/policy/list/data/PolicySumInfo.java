/*
 * Summarizes one policy and its order for a policy list. It covers status code and name, ids and
 * numbers, product and insured names, effective and expiry dates, insured sum, order details and
 * links, renewal link and days, and cluster-policy details. Every field is a string except
 * clusterPolicyNum, which is parceled as an int. The Parcel constructor and writeToParcel process
 * the fields in the same order, which the positional Parcel format requires. CREATOR builds
 * instances through the Parcel constructor unless PatchProxy reports that a hot patch supplies
 * them.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicySumInfo implements Parcelable {
    /**
     * Redirect that PatchProxy.proxy checks before writeToParcel runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String policyStatusCode;
    public String policyStatusName;
    public String policyId;
    public String policyNo;
    public String policyLine;
    public String policyType;
    public String productName;
    //被保险人
    public String insurantNames;
    public String effectiveDate;
    public String expiryDate;
    public String sumInsured;
    public String clickStatus;
    public String activityMark;
    public String orderId;
    public String orderNo;
    public String orderStatus;
    public String orderStatusName;
    public String orderDetailUrl;
    public String createTime;
    public String isAuth;
    public String renewUrl;
    public String remainRenewDays;
    public String isClusterPolicy;
    /**
     * Only int field; it is read with readInt at its fixed position, so it defaults to zero when
     * built by the no-argument constructor.
     */
    public int clusterPolicyNum;
    public String clusterDetailUrl;
    public String clusterPolicyType;

    /**
     * Leaves strings null and clusterPolicyNum zero, for callers that set fields directly.
     */
    public PolicySumInfo() {
    }

    /**
     * Reads twenty-three strings, then one int, then two strings, in the order writeToParcel
     * writes them. If a field is added in only one of the two methods, every later value is
     * misread. For example, an extra readString before clusterPolicyNum would make readInt consume
     * part of a string.
     */
    public PolicySumInfo(Parcel in) {
        this.policyStatusCode = in.readString();
        this.policyStatusName = in.readString();
        this.policyId = in.readString();
        this.policyNo = in.readString();
        this.policyLine = in.readString();
        this.policyType = in.readString();
        this.productName = in.readString();
        this.insurantNames = in.readString();
        this.effectiveDate = in.readString();
        this.expiryDate = in.readString();
        this.sumInsured = in.readString();
        this.clickStatus = in.readString();
        this.activityMark = in.readString();
        this.orderId = in.readString();
        this.orderNo = in.readString();
        this.orderStatus = in.readString();
        this.orderStatusName = in.readString();
        this.orderDetailUrl = in.readString();
        this.createTime = in.readString();
        this.isAuth = in.readString();
        this.renewUrl = in.readString();
        this.remainRenewDays = in.readString();
        this.isClusterPolicy = in.readString();
        // Read exactly between isClusterPolicy and clusterDetailUrl to mirror the writeInt
        // position.
        this.clusterPolicyNum = in.readInt();
        this.clusterDetailUrl = in.readString();
        this.clusterPolicyType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch replaces the whole write, so none of the twenty-six fields is written
        // by this body.
        if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11898, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.policyStatusCode);
        dest.writeString(this.policyStatusName);
        dest.writeString(this.policyId);
        dest.writeString(this.policyNo);
        dest.writeString(this.policyLine);
        dest.writeString(this.policyType);
        dest.writeString(this.productName);
        dest.writeString(this.insurantNames);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.expiryDate);
        dest.writeString(this.sumInsured);
        dest.writeString(this.clickStatus);
        dest.writeString(this.activityMark);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderStatusName);
        dest.writeString(this.orderDetailUrl);
        dest.writeString(this.createTime);
        dest.writeString(this.isAuth);
        dest.writeString(this.renewUrl);
        dest.writeString(this.remainRenewDays);
        dest.writeString(this.isClusterPolicy);
        // Kept between isClusterPolicy and clusterDetailUrl to match the readInt in the Parcel
        // constructor.
        dest.writeInt(this.clusterPolicyNum);
        dest.writeString(this.clusterDetailUrl);
        dest.writeString(this.clusterPolicyType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator whose createFromParcel and newArray forward to createInstance and createArray, so
     * patched creation also covers list rebuilds.
     */
    public static final Creator<PolicySumInfo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicySumInfo createInstance(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11899, new Class[]{Parcel.class}, PolicySumInfo.class);
            return proxyResult.isSupported ? (PolicySumInfo) proxyResult.result : new PolicySumInfo(in);
        }

        public PolicySumInfo[] createArray(int size) {
            return new PolicySumInfo[size];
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
