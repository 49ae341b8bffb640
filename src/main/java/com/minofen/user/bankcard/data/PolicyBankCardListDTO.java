/*
 * Response carrying two URL strings and a list of PolicyBankCardInfo, parceled after the
 * ResponseBase fields. writeToParcel writes the base part, the supported-card URL, the protocol
 * URL and then the typed list, and the Parcel constructor reads them back in that order. CREATOR
 * builds instances through that constructor unless a Robust patch returns one.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PolicyBankCardListDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String supportedBankCardUrl;
    public String bindCardProtocolUrl;
    public ArrayList<PolicyBankCardInfo> data;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16183, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.supportedBankCardUrl);
        dest.writeString(this.bindCardProtocolUrl);
        // Each element goes through PolicyBankCardInfo.writeToParcel without a class name, and a
        // null list is stored as a count of -1.
        dest.writeTypedList(data);
    }

    public PolicyBankCardListDTO() {
    }

    public PolicyBankCardListDTO(Parcel in) {
        super(in);
        this.supportedBankCardUrl = in.readString();
        this.bindCardProtocolUrl = in.readString();
        // Elements are rebuilt with PolicyBankCardInfo.CREATOR, so the policy fields survive, and
        // a count of -1 gives a null list.
        this.data = in.createTypedArrayList(PolicyBankCardInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PolicyBankCardListDTO> CREATOR = new Parcelable.Creator<PolicyBankCardListDTO>() {
        @Override
        public PolicyBankCardListDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16184, new Class[]{Parcel.class}, PolicyBankCardListDTO.class);
            if (result.isSupported) {
                return (PolicyBankCardListDTO) result.result;
            }
            return new PolicyBankCardListDTO(source);
        }

        @Override
        public PolicyBankCardListDTO[] newArray(int size) {
            return new PolicyBankCardListDTO[size];
        }
    };
}
