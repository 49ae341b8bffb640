/*
 * Carries one policy record (status, id, number, type and purchase link) across Android Parcel
 * boundaries. The framework unpacks a parcel through CREATOR, which calls the Parcel constructor.
 * That constructor must read the five fields in the same order and types that writeToParcel writes
 * them. Before running its own body, CREATOR's createFromParcel and writeToParcel first ask
 * PatchProxy whether a replacement is installed, and use its result when it is supported.
 */
package com.minofen.policy.safe.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AccountPolicyInfo implements Parcelable {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class. The normal method bodies
     * run whenever the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<AccountPolicyInfo> CREATOR = new Creator<AccountPolicyInfo>() {
        @Override
        public AccountPolicyInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13930, new Class[]{Parcel.class}, AccountPolicyInfo.class);
            if (result.isSupported) {
                return (AccountPolicyInfo) result.result;
            } else {
                return new AccountPolicyInfo(source);
            }
        }

        @Override
        public AccountPolicyInfo[] newArray(int size) {
            return new AccountPolicyInfo[size];
        }
    };

    public int policyStatus;
    public long policyId;
    public String policyNo;
    public int policyType;
    public String buyPolicyUrl;

    /**
     * Reads in exactly the order writeToParcel writes: int, long, String, int, String. Reordering
     * either side shifts every later field onto the wrong value.
     */
    public AccountPolicyInfo(Parcel in) {
        policyStatus = in.readInt();
        policyId = in.readLong();
        policyNo = in.readString();
        policyType = in.readInt();
        buyPolicyUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 13929, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.policyStatus);
        dest.writeLong(this.policyId);
        dest.writeString(this.policyNo);
        dest.writeInt(this.policyType);
        dest.writeString(this.buyPolicyUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
