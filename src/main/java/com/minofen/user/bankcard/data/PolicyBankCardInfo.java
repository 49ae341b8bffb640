/*
 * Extends BankCardInfo with a policy number, an open flag string and an int status, and appends
 * these to the parent's parcel layout. writeToParcel writes the eight BankCardInfo strings first,
 * then isOpen, policyNo and status. The Parcel constructor reads them in that order after
 * super(in).
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyBankCardInfo extends BankCardInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int status;
    public String isOpen;
    public String policyNo;

    public PolicyBankCardInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16181, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parcel order here is isOpen, policyNo, status, which is not the field declaration
        // order. The reader below follows this order, so both sides must change together.
        super.writeToParcel(dest, flags);
        dest.writeString(this.isOpen);
        dest.writeString(this.policyNo);
        dest.writeInt(this.status);
    }

    public PolicyBankCardInfo(Parcel in) {
        super(in);
        this.isOpen = in.readString();
        this.policyNo = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides BankCardInfo.CREATOR, so that PolicyBankCardListDTO can rebuild full instances with
     * the extra fields included.
     */
    public static final Parcelable.Creator<PolicyBankCardInfo> CREATOR = new Parcelable.Creator<PolicyBankCardInfo>() {
        @Override
        public PolicyBankCardInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16182, new Class[]{Parcel.class}, PolicyBankCardInfo.class);
            if (result.isSupported) {
                return (PolicyBankCardInfo) result.result;
            }
            return new PolicyBankCardInfo(source);
        }

        @Override
        public PolicyBankCardInfo[] newArray(int size) {
            return new PolicyBankCardInfo[size];
        }
    };
}
