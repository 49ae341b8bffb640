/*
 * Moves one policy's identifier strings, product name, effective and expiry times, waiting strings
 * and a list of ShowList entries through a Parcel. The only constructor is private and takes a
 * Parcel, so code outside the class gets instances through CREATOR.createFromParcel. The twelve
 * fields are written and read in the same order. The ShowList list sits between expriyTime and
 * waitingTime, so the last two strings are reached only after the whole list has been read.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PolicyInfo implements Parcelable {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String policyId;
    public String policyNo;
    public String insuredId;
    public String campaignId;
    public String packageId;
    public String productId;
    public String productName;
    public String effectiveTime;
    public String expriyTime;
    public ArrayList<ShowList> showList;
    public String waitingTime;
    public String hasInWaiting;

    /**
     * The order of reads here is the contract that writeToParcel must keep field for field.
     */
    private PolicyInfo(Parcel in) {
        policyId = in.readString();
        policyNo = in.readString();
        insuredId = in.readString();
        campaignId = in.readString();
        packageId = in.readString();
        productId = in.readString();
        productName = in.readString();
        effectiveTime = in.readString();
        expriyTime = in.readString();
        // ShowList.CREATOR rebuilds each element. The list length comes from the stream, so
        // waitingTime and hasInWaiting land correctly only if writeTypedList wrote the list at
        // this same position.
        showList = in.createTypedArrayList(ShowList.CREATOR);
        waitingTime = in.readString();
        hasInWaiting = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a Robust patch supports this call, it replaces the whole body, and none of the
        // twelve fields is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9744,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(policyId);
        dest.writeString(policyNo);
        dest.writeString(insuredId);
        dest.writeString(campaignId);
        dest.writeString(packageId);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(effectiveTime);
        dest.writeString(expriyTime);
        dest.writeTypedList(showList);
        dest.writeString(waitingTime);
        dest.writeString(hasInWaiting);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PolicyInfo> CREATOR = new Creator<PolicyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9745,
                    new Class[]{Parcel.class}, PolicyInfo.class);
            if (result.isSupported) {
                return (PolicyInfo) result.result;
            }
            return new PolicyInfo(in);
        }

        @Override
        public PolicyInfo[] newArray(int size) {
            return new PolicyInfo[size];
        }

    };

}
