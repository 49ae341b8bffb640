/*
 * Holds one policy's summary as public fields, set directly after the no-argument constructor or
 * read back from a Parcel, and exposes them through the PolicyListItemPlugin getters. Most getters
 * hand back a field as is, while the boolean ones turn string or int flags into true or false.
 * Several methods first call PatchProxy with their own numeric id and changeQuickRedirect, and
 * return the patch's result instead of running the body when it reports isSupported. The Parcel
 * constructor and writeToParcel walk the fields in the same order, which CREATOR relies on to
 * rebuild the object.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model for policy list item
 *
 * @packageName com.minofen.policy.list.data
 */
public class PolicySummaryInfo implements Parcelable, PolicyListItemPlugin {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; the ids 11900 to 11904 tell
     * those calls apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPolicyNo() {
        return policyNo;
    }

    @Override
    public String getPolicyId() {
        return policyId;
    }

    @Override
    public String getProductName() {
        // The product name comes from policyName; there is no separate product field.
        return policyName;
    }

    @Override
    public String getStatus() {
        // Returns the display text statusName, not the int status, which no getter here exposes.
        return statusName;
    }

    @Override
    public String getEffectiveDate() {
        return effectiveDate;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String getCreateTime() {
        // Always null: this class neither stores nor parcels a creation time.
        return null;
    }

    @Override
    public String getInsurantName() {
        return insurantsName;
    }

    @Override
    public boolean getClickStatus() {
        // Only the value 1 counts as clicked; 0, 2 or -1 all give false.
        return clickStatus == 1;
    }

    @Override
    public boolean isCluster() {
        // If a patch for id 11900 reports isSupported, its boxed Boolean is returned and the check
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11900, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for exactly "Y"; null, "", "N" or lowercase "y" all give false.
        return !TextUtils.isEmpty(isCluster) && "Y".equals(isCluster);
    }

    @Override
    public boolean isCertCluster() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11901, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Calling equals on the constant makes a null clusterType yield false rather than throw.
        return "certificate".equals(clusterType);
    }

    public boolean isLifeCluster() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11902, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same exact, case-sensitive match as isCertCluster but against "life", so one clusterType
        // cannot satisfy both.
        return "life".equals(clusterType);
    }

    @Override
    public boolean isShare() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11903, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same rule as isCluster applied to isAuth: only "Y" marks the policy as shared.
        return !TextUtils.isEmpty(isAuth) && "Y".equals(isAuth);

    }

    @Override
    public List<PolicyLabel> getTags() {
        return tagShows;
    }

    @Override
    public String getActivity() {
        return activityMark;
    }

    @Override
    public String getOperation() {
        return operationName;
    }

    @Override
    public int getClusterNumber() {
        return clusterNum;
    }

    @Override
    public String getRemainDay() {
        return remainRenewDays;
    }

    @Override
    public String getGotoUrl() {
        return detailUrl;
    }

    @Override
    public String getShareApply() {
        return shareApply;
    }

    @Override
    public String getShareApplyUrl() {
        return shareApplyUrl;
    }

    @Override
    public long getDeadline() {
        return deadLine;
    }

    @Override
    public List<NewPolicyDetailPropertyDto> getPropertyButonList() {
        // Hands out the stored list itself, so a caller that edits it changes this object's state.
        return propertyButonList;
    }

    public int status;
    public String policyNo;
    public String policyId;
    public String policyName;

    public String statusName;
    public List<PolicyLabel> tagShows;
    public String insurantsName;
    public String effectiveDate;
    public String expiryDate;
    public int clickStatus;
    public String activityMark;

    public String remainRenewDays;
    public String detailUrl;
    public String isCluster;
    public String clusterType;
    public int clusterNum;
    public String isAuth;
    public String shareApply;
    public String shareApplyUrl;
    public long deadLine;

    public ArrayList<NewPolicyDetailPropertyDto> propertyButonList;
    public String operationName;

    /**
     * Leaves every field at its default (null, 0 or 0L) for code that fills the public fields
     * directly.
     */
    public PolicySummaryInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would shift every
     * later value and read strings where ints were written.
     */
    public PolicySummaryInfo(Parcel in) {
        status = in.readInt();
        policyNo = in.readString();
        policyId = in.readString();
        policyName = in.readString();
        statusName = in.readString();
        // Builds a new list through PolicyLabel.CREATOR; a list written as null by writeTypedList
        // comes back as null.
        tagShows = in.createTypedArrayList(PolicyLabel.CREATOR);
        insurantsName = in.readString();
        effectiveDate = in.readString();
        expiryDate = in.readString();
        clickStatus = in.readInt();
        activityMark = in.readString();

        remainRenewDays = in.readString();
        detailUrl = in.readString();
        isCluster = in.readString();
        clusterType = in.readString();
        clusterNum = in.readInt();
        isAuth = in.readString();
        // operationName sits here, after isAuth and before propertyButonList, unlike the field
        // declaration order; both parcel methods must keep this position.
        operationName = in.readString();

        propertyButonList = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        shareApply = in.readString();
        shareApplyUrl = in.readString();
        // deadLine is read last as a long, matching the final writeLong.
        deadLine = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch for id 11904 handles the call, nothing below runs, so the patch alone
        // decides what the Parcel receives.
        if (PatchProxy.proxy(new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, false, 11904, new Class[] {Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(status);
        dest.writeString(policyNo);
        dest.writeString(policyId);
        dest.writeString(policyName);
        dest.writeString(statusName);
        // writeTypedList runs each PolicyLabel's own writeToParcel, so that class's layout is
        // nested inside this one.
        dest.writeTypedList(tagShows);
        dest.writeString(insurantsName);
        dest.writeString(effectiveDate);
        dest.writeString(expiryDate);
        dest.writeInt(clickStatus);
        dest.writeString(activityMark);

        dest.writeString(remainRenewDays);
        dest.writeString(detailUrl);
        dest.writeString(isCluster);
        dest.writeString(clusterType);
        dest.writeInt(clusterNum);
        dest.writeString(isAuth);
        dest.writeString(operationName);

        dest.writeTypedList(propertyButonList);
        dest.writeString(shareApply);
        dest.writeString(shareApplyUrl);
        dest.writeLong(deadLine);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PolicySummaryInfo> CREATOR = new Creator<PolicySummaryInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicySummaryInfo createFromParcel(Parcel in) {
            // Uses the anonymous class's own changeQuickRedirect with id 11905; without a patch it
            // delegates to the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[] {in}, this, changeQuickRedirect, false, 11905, new Class[] {Parcel.class}, PolicySummaryInfo.class);
            if (result.isSupported) {
                return (PolicySummaryInfo) result.result;
            }
            return new PolicySummaryInfo(in);
        }

        @Override
        public PolicySummaryInfo[] newArray(int size) {
            // Returns an array of nulls for the Parcel machinery to fill.
            return new PolicySummaryInfo[size];
        }
    };
}
