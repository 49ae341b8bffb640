/*
 * Carries five strings for a policy-renewal entry, namely name, link, renewal text, reminder tips
 * and extra description, and moves them through a Parcel. writeToParcel writes the ResponseBase
 * part and then the strings in declaration order, and the Parcel constructor reads them back in
 * that order.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MineRenewPolicyInfoBeanDTO extends ResponseBase {

    public String policyName;
    public String gotoUrl;
    public String renewPolicys;
    public String remainTips;
    public String extraDesc;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.policyName);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.renewPolicys);
        dest.writeString(this.remainTips);
        dest.writeString(this.extraDesc);
    }

    public MineRenewPolicyInfoBeanDTO() {
    }

    public MineRenewPolicyInfoBeanDTO(Parcel in) {
        super(in);
        // Each readString takes the next string slot, so this sequence must stay in step with
        // writeToParcel; a field written as null reads back as null.
        this.policyName = in.readString();
        this.gotoUrl = in.readString();
        this.renewPolicys = in.readString();
        this.remainTips = in.readString();
        this.extraDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MineRenewPolicyInfoBeanDTO> CREATOR = new Parcelable.Creator<MineRenewPolicyInfoBeanDTO>() {
        @Override
        public MineRenewPolicyInfoBeanDTO createFromParcel(Parcel source) {
            return new MineRenewPolicyInfoBeanDTO(source);
        }

        @Override
        public MineRenewPolicyInfoBeanDTO[] newArray(int size) {
            return new MineRenewPolicyInfoBeanDTO[size];
        }
    };
}
