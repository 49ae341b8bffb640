/*
 * Groups a policy's liability data, namely a title and type, shared-liability and coinsurance
 * lists, and an array of PolicyLiabilityItem, and parcels it in declaration order. writeToParcel
 * and the Parcel constructor must stay in lockstep, and each nested list or array is rebuilt
 * through its element type's CREATOR. isCoinsurance() turns the raw flag string into a boolean;
 * both it and the parcel methods first give an installed Robust patch the chance to handle the
 * call.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PolicyLiabilityInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String liabilityType;
    public ArrayList<PolicyShareLiability> shareLiabilityList;
    /**
     * Raw flag text; the boolean method of the same name is what interprets it.
     */
    public String isCoinsurance;
    public ArrayList<PolicyCoinsuranceItem> coinsuranceList;
    public PolicyLiabilityItem[] liabilityList;

    public boolean isCoinsurance() {
        PatchProxyResult rC = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 11853,
                new Class[0],
                Boolean.TYPE);
        if (rC.isSupported) {
            return (Boolean) rC.result;
        }
        // Case-insensitive match on "Y": "y" or "Y" gives true, "N" or any other text gives false,
        // and a null flag also gives false because the literal is the receiver.
        return "Y".equalsIgnoreCase(isCoinsurance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                11852,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(title);
        dest.writeString(liabilityType);
        dest.writeTypedList(shareLiabilityList);
        dest.writeString(isCoinsurance);
        dest.writeTypedList(coinsuranceList);
        // Written last with writeTypedArray; the constructor's final read, createTypedArray, must
        // match it.
        dest.writeTypedArray(liabilityList, flags);
    }

    public PolicyLiabilityInfo() {
    }

    public PolicyLiabilityInfo(Parcel in) {
        this.title = in.readString();
        this.liabilityType = in.readString();
        this.shareLiabilityList = in.createTypedArrayList(PolicyShareLiability.CREATOR);
        this.isCoinsurance = in.readString();
        this.coinsuranceList = in.createTypedArrayList(PolicyCoinsuranceItem.CREATOR);
        this.liabilityList = in.createTypedArray(PolicyLiabilityItem.CREATOR);
    }

    public static final Parcelable.Creator<PolicyLiabilityInfo> CREATOR
            = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // A patch that reports isSupported supplies the instance; otherwise the Parcel constructor
        // reads the fields.
        public PolicyLiabilityInfo readFromParcel(Parcel source) {
            PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 11854,
                    new Class[]{Parcel.class},
                    PolicyLiabilityInfo.class);
            if (rC.isSupported) {
                return (PolicyLiabilityInfo) rC.result;
            }
            return new PolicyLiabilityInfo(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyLiabilityInfo[] newTypedArray(int size) {
            return new PolicyLiabilityInfo[size];
        }
    };
}
