/*
 * Moves a claim application response through an Android Parcel: six strings, one nested
 * PolicyInfo, and a list of GroupList sections that each hold MaterialList entries. The Parcel
 * constructor and writeToParcel handle the same eight fields in the same order. Any field that is
 * added, removed or moved must change in both places together, or every later read shifts onto the
 * wrong value.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 申请理赔返回信息
 */
public class CommonClaimApplyInfo extends ResponseBase {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The string fields are parcelled as raw strings; a null written by writeString is read back
     * by readString as null, so the Parcel does not turn a missing value into an empty string.
     */
    public String claimSystem;
    public String claimable;
    public String hasNextStep;
    public String claimAnnounce;
    public String refuseReason;
    public String healthClaimUrl;
    public PolicyInfo policyInfo;
    public ArrayList<GroupList> groupList;

    public static final Parcelable.Creator<CommonClaimApplyInfo> CREATOR = new Parcelable.Creator<CommonClaimApplyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CommonClaimApplyInfo createFromParcel(Parcel in) {
            // When a loaded Robust patch reports this call as supported, the patch's object is
            // returned and no instance is read from the parcel here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9729,
                    new Class[]{Parcel.class}, CommonClaimApplyInfo.class);
            if (result.isSupported) {
                return (CommonClaimApplyInfo) result.result;
            }
            return new CommonClaimApplyInfo(in);
        }

        @Override
        public CommonClaimApplyInfo[] newArray(int size) {
            return new CommonClaimApplyInfo[size];
        }

    };

    public CommonClaimApplyInfo(Parcel in) {
        claimSystem = in.readString();
        claimable = in.readString();
        hasNextStep = in.readString();
        claimAnnounce = in.readString();
        refuseReason = in.readString();
        healthClaimUrl = in.readString();
        // PolicyInfo's class loader lets readParcelable resolve the nested class name that
        // writeParcelable stored; a null policyInfo is written as null and comes back null.
        policyInfo = in.readParcelable(PolicyInfo.class.getClassLoader());
        // Rebuilds the list through GroupList.CREATOR, matching writeTypedList at the end of
        // writeToParcel; a null list written there is read back as null, not as an empty list.
        groupList = in.createTypedArrayList(GroupList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9728,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(claimSystem);
        dest.writeString(claimable);
        dest.writeString(hasNextStep);
        dest.writeString(claimAnnounce);
        dest.writeString(refuseReason);
        dest.writeString(healthClaimUrl);
        dest.writeParcelable(policyInfo, flags);
        dest.writeTypedList(groupList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
