/*
 * Holds one claim record as nineteen public strings and moves it through an Android Parcel.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order. No names are stored, so position is the only thing tying a written value to
 * its field. ClaimRecordListInfo rebuilds its claimList with this CREATOR.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClaimRecordItem implements Parcelable {
    /**
     * Rebuilds records from a Parcel. If a PatchProxy redirect is active, the object comes from
     * accessDispatch and the constructor below is skipped.
     */
    public static final Creator<ClaimRecordItem> CREATOR = new Creator<ClaimRecordItem>() {
        public ClaimRecordItem createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 9688, new Class[]{Parcel.class}, ClaimRecordItem.class)) {
                return (ClaimRecordItem) PatchProxy.accessDispatch(new Object[]{in}, this,
                        changeQuickRedirect, false, 9688, new Class[]{Parcel.class}, ClaimRecordItem.class);
            }
            return new ClaimRecordItem(in);
        }

        public ClaimRecordItem[] newArray(int size) {
            return new ClaimRecordItem[size];
        }

    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every field is a public string with no validation. A null field is written as null and read
     * back as null.
     */
    public String claimId;
    public String claimName;
    public String claimStatus;
    public String claimStatusName;
    public String extraDetail;
    public String tyreId;
    public String reportNo;
    public String policyNo;
    public String policyId;
    public String clickStatus;
    public String reportTime;
    public String claimAmount;
    public String claimType;
    public String detailUrl;
    public String gmtModified;
    public String claimCode;
    public String claimSystem;
    public String isModifyClaimMaterial;
    public String isModifyAlipayAccount;

    /**
     * Leaves every field null. Because the fields are public, they are set directly afterwards.
     */
    public ClaimRecordItem() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding a field means
     * adding its read and its write at the same position in both methods.
     */
    public ClaimRecordItem(Parcel in) {
        claimId = in.readString();
        claimName = in.readString();
        claimStatus = in.readString();
        claimStatusName = in.readString();
        extraDetail = in.readString();
        tyreId = in.readString();
        reportNo = in.readString();
        policyNo = in.readString();
        policyId = in.readString();
        clickStatus = in.readString();
        reportTime = in.readString();
        claimAmount = in.readString();
        claimType = in.readString();
        detailUrl = in.readString();
        gmtModified = in.readString();
        claimCode = in.readString();
        claimSystem = in.readString();
        isModifyClaimMaterial = in.readString();
        isModifyAlipayAccount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With an active redirect the whole write goes to PatchProxy, and none of the fields below
        // are written.
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, 9687, new Class[]{Parcel.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, flags}, this, changeQuickRedirect,
                    false, 9687, new Class[]{Parcel.class, int.class}, void.class);
            return;
        }
        // This sequence is the wire format and must stay in step with the Parcel constructor.
        dest.writeString(claimId);
        dest.writeString(claimName);
        dest.writeString(claimStatus);
        dest.writeString(claimStatusName);
        dest.writeString(extraDetail);
        dest.writeString(tyreId);
        dest.writeString(reportNo);
        dest.writeString(policyNo);
        dest.writeString(policyId);
        dest.writeString(clickStatus);
        dest.writeString(reportTime);
        dest.writeString(claimAmount);
        dest.writeString(claimType);
        dest.writeString(detailUrl);
        dest.writeString(gmtModified);
        dest.writeString(claimCode);
        dest.writeString(claimSystem);
        dest.writeString(isModifyClaimMaterial);
        dest.writeString(isModifyAlipayAccount);
    }
}
