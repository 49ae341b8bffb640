/*
 * Carries a bank card list response: the ResponseBase fields, two URL strings and a list of
 * BankCardInfo, all written to and read from a Parcel in one fixed order. writeToParcel and the
 * Parcel constructor each handle the base part first, then the two strings, then the list. CREATOR
 * builds instances through that constructor unless a Robust patch supplies one.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class BankCardListDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String supportedBankCardUrl;
    public String bindCardProtocolUrl;
    public ArrayList<BankCardInfo> bankCardInfos;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16169, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.supportedBankCardUrl);
        dest.writeString(this.bindCardProtocolUrl);
        // writeTypedList stores no class name for each element, and a null list is written as a
        // count of -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.bankCardInfos);
    }

    public BankCardListDTO() {
    }

    public BankCardListDTO(Parcel in) {
        super(in);
        this.supportedBankCardUrl = in.readString();
        this.bindCardProtocolUrl = in.readString();
        // Each element is rebuilt with BankCardInfo.CREATOR, so every item comes back as a plain
        // BankCardInfo.
        this.bankCardInfos = in.createTypedArrayList(BankCardInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BankCardListDTO> CREATOR = new Parcelable.Creator<BankCardListDTO>() {
        @Override
        public BankCardListDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16170, new Class[]{Parcel.class}, BankCardListDTO.class);
            if (result.isSupported) {
                return (BankCardListDTO) result.result;
            }
            return new BankCardListDTO(source);
        }

        @Override
        public BankCardListDTO[] newArray(int size) {
            return new BankCardListDTO[size];
        }
    };
}
