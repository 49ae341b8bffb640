/*
 * Describes one policy entry as strings plus a list of insured names, and moves it through a
 * Parcel. The name list is written with writeStringList in the middle of the field sequence, so
 * the constructor must call createStringArrayList at exactly that point. isHealth() and isGroup()
 * turn the stored "1" flags into booleans. ClaimablePolicyResponse rebuilds lists of these entries
 * through CREATOR.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ClaimablePolicyInfo implements Parcelable {
    /**
     * Builds entries from a Parcel through the constructor unless a PatchProxy redirect supplies
     * the object instead.
     */
    public static final Creator<ClaimablePolicyInfo> CREATOR = new Creator<ClaimablePolicyInfo>() {
        public ClaimablePolicyInfo createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 9700, new Class[]{Parcel.class}, ClaimablePolicyInfo.class)) {
                return (ClaimablePolicyInfo) PatchProxy.accessDispatch(new Object[]{in}, this,
                        changeQuickRedirect, false, 9700, new Class[]{Parcel.class}, ClaimablePolicyInfo.class);
            }
            return new ClaimablePolicyInfo(in);
        }

        public ClaimablePolicyInfo[] newArray(int size) {
            return new ClaimablePolicyInfo[size];
        }

    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public String policyId;
    public String policyNo;
    public String policyType;
    public String productName;
    public String policyStatus;
    /**
     * Comes back null when written as null. Otherwise it is rebuilt as a new list of strings, with
     * null entries kept.
     */
    public List<String> insurantNameList;
    public String effectiveDate; //生效日期
    public String expiryDate; //失效日期
    public String isHealth; //是否为健康告知件 1：是
    public String isGroup; //是否是团险     1：是
    public String claimUrl;

    /**
     * Leaves every field null, so both boolean helpers report false until the flags are set.
     */
    public ClaimablePolicyInfo() {
    }

    /**
     * Six strings around one string list, read in the order writeToParcel writes them.
     */
    public ClaimablePolicyInfo(Parcel in) {
        policyId = in.readString();
        policyNo = in.readString();
        policyType = in.readString();
        productName = in.readString();
        policyStatus = in.readString();
        insurantNameList = in.createStringArrayList();
        effectiveDate = in.readString();
        expiryDate = in.readString();
        isHealth = in.readString();
        isGroup = in.readString();
        claimUrl = in.readString();
    }

    /**
     * Exact, case-sensitive match on "1". "1" gives true, while "0", " 1", "01" or null give
     * false.
     */
    public boolean isHealth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9697, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9697, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return "1".equals(isHealth);
    }

    /**
     * Same rule as isHealth(), applied to the isGroup text.
     */
    public boolean isGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9698, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9698, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return "1".equals(isGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9699, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9699, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeString(policyId);
        dest.writeString(policyNo);
        dest.writeString(policyType);
        dest.writeString(productName);
        dest.writeString(policyStatus);
        // Sits between policyStatus and effectiveDate. Moving this write without moving the
        // matching read would shift every later string.
        dest.writeStringList(insurantNameList);
        dest.writeString(effectiveDate);
        dest.writeString(expiryDate);
        dest.writeString(isHealth);
        dest.writeString(isGroup);
        dest.writeString(claimUrl);
    }
}
