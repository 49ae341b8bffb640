/*
 * Carries one policy's detail data across Android Parcels, on top of the ResponseBase fields.
 * writeToParcel writes the superclass fields first, then every field in declaration order, and the
 * Parcel constructor reads them back in that exact sequence, so the two must be edited together.
 * The nested RightsInfo and the other Parcelable members write their own content inside this
 * stream. CREATOR rebuilds instances through readFromParcel, and each method first lets the Robust
 * PatchProxy take over the call when a patch is installed.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PolicyCompatInfo extends ResponseBase {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; it stays null until the patch
     * mechanism assigns it, and while it is null the original bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String policyId;
    public String policyNo;
    public String policyType;
    public String policyStatusCode;
    public String policyStatusName;
    public String memberUserId;
    public String activityMark;
    public PolicyPropertyInfo[] baseInfo;
    public PolicyLiabilityInfo liabilityInfo;
    public ArrayList<PolicyPropertyInfo> rulesInfo;
    public PolicyPropertyInfo[] view;
    public PolicyRenewalBean renewalManage;
    public PolicyActionItem[] buttonInfo;
    public ArrayList<PolicyPropertyInfo> servicesInfo;
    public RightsInfo rightsInfo;
    public PolicyOfferInfo offerInfo;
    public PolicyShareInfo subscriptShareInfo;
    public PolicyAuthInfo policyShareInfo;
    public PolicyAttentionWeChat attentionWeChat;

    public String policyEffectiveTime;
    public String waitingTime;
    /**
     * hasInWaiting is a String, not a boolean; it is copied as-is and never interpreted here.
     */
    public String hasInWaiting;

    /**
     * Three-string block parceled as title, rightsDesc, gotoUrl; the Parcel constructor must read
     * them in that same order.
     */
    public static class RightsInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String rightsDesc;
        public String gotoUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a Robust patch is active and reports isSupported, the patch has already handled
            // the write, so the field writes below are skipped.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                    11846,
                    new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(title);
            dest.writeString(rightsDesc);
            dest.writeString(gotoUrl);
        }

        public RightsInfo() {
        }

        public RightsInfo(Parcel in) {
            title = in.readString();
            rightsDesc = in.readString();
            gotoUrl = in.readString();
        }

        /**
         * Raw Creator: createFromParcel forwards to readFromParcel, which either returns the
         * patch's result or calls the Parcel constructor; newArray forwards to newTypedArray so
         * callers get a RightsInfo[].
         */
        public static final Parcelable.Creator<RightsInfo> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public RightsInfo readFromParcel(Parcel source) {
                PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                        changeQuickRedirect, false, 11847,
                        new Class[]{Parcel.class},
                        RightsInfo.class);
                if (rC.isSupported) {
                    return (RightsInfo) rC.result;
                }
                return new RightsInfo(source);
            }

            @Override
            public Object createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public Object[] newArray(int size) {
                return newTypedArray(size);
            }

            public RightsInfo[] newTypedArray(int size) {
                return new RightsInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                11844,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Superclass fields go first because the Parcel constructor calls super(in) before reading
        // anything; writing them later would shift every read. Example: if policyNo were written
        // before policyId, the constructor would store the policy number in policyId with no
        // error.
        super.writeToParcel(dest, flags);
        dest.writeString(policyId);
        dest.writeString(policyNo);
        dest.writeString(policyType);
        dest.writeString(policyStatusCode);
        dest.writeString(policyStatusName);
        dest.writeString(memberUserId);
        dest.writeString(activityMark);
        // Arrays use writeTypedArray so they pair with createTypedArray, which writes no class
        // names and returns null for a null array; lists use writeTypedList to pair with
        // createTypedArrayList.
        dest.writeTypedArray(baseInfo, flags);
        // writeParcelable records the concrete class name before the object, which is why the
        // constructor reads these fields with a class loader.
        dest.writeParcelable(liabilityInfo, flags);
        dest.writeTypedList(rulesInfo);
        dest.writeTypedArray(view, flags);
        dest.writeParcelable(renewalManage, flags);
        dest.writeTypedArray(buttonInfo, flags);
        dest.writeTypedList(servicesInfo);
        dest.writeParcelable(rightsInfo, flags);
        dest.writeParcelable(offerInfo, flags);
        dest.writeParcelable(subscriptShareInfo, flags);
        dest.writeParcelable(policyShareInfo, flags);
        dest.writeParcelable(attentionWeChat, flags);
        dest.writeString(policyEffectiveTime);
        dest.writeString(waitingTime);
        dest.writeString(hasInWaiting);
    }

    public PolicyCompatInfo() {
    }

    public PolicyCompatInfo(Parcel in) {
        super(in);
        this.policyId = in.readString();
        this.policyNo = in.readString();
        this.policyType = in.readString();
        this.policyStatusCode = in.readString();
        this.policyStatusName = in.readString();
        this.memberUserId = in.readString();
        this.activityMark = in.readString();
        // Each read mirrors the write at the same position in writeToParcel: createTypedArray for
        // writeTypedArray, createTypedArrayList for writeTypedList, readParcelable for
        // writeParcelable.
        this.baseInfo = in.createTypedArray(PolicyPropertyInfo.CREATOR);
        // readParcelable resolves the recorded class name through the given loader; the field
        // type's own loader is used so the class can be found.
        this.liabilityInfo
                = in.readParcelable(PolicyLiabilityInfo.class.getClassLoader());
        this.rulesInfo = in.createTypedArrayList(PolicyPropertyInfo.CREATOR);
        this.view = in.createTypedArray(PolicyPropertyInfo.CREATOR);
        this.renewalManage
                = in.readParcelable(PolicyRenewalBean.class.getClassLoader());
        this.buttonInfo = in.createTypedArray(PolicyActionItem.CREATOR);
        this.servicesInfo = in.createTypedArrayList(PolicyPropertyInfo.CREATOR);
        this.rightsInfo = in.readParcelable(RightsInfo.class.getClassLoader());
        this.offerInfo = in.readParcelable(PolicyOfferInfo.class.getClassLoader());
        this.subscriptShareInfo
                = in.readParcelable(PolicyShareInfo.class.getClassLoader());
        this.policyShareInfo = in.readParcelable(PolicyAuthInfo.class.getClassLoader());
        this.attentionWeChat = in.readParcelable(PolicyAttentionWeChat.class
                .getClassLoader());
        this.policyEffectiveTime = in.readString();
        this.waitingTime = in.readString();
        this.hasInWaiting = in.readString();
    }

    public static final Parcelable.Creator<PolicyCompatInfo> CREATOR
            = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns the patch's object when one handles the call, otherwise builds a new instance
        // from the Parcel's current position.
        public PolicyCompatInfo readFromParcel(Parcel source) {
            PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 11845,
                    new Class[]{Parcel.class},
                    PolicyCompatInfo.class);
            if (rC.isSupported) {
                return (PolicyCompatInfo) rC.result;
            }
            return new PolicyCompatInfo(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        // newArray(3) yields a PolicyCompatInfo[3] of nulls, through newTypedArray.
        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyCompatInfo[] newTypedArray(int size) {
            return new PolicyCompatInfo[size];
        }
    };
}
