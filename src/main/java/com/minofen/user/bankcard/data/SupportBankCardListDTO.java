/*
 * Response listing supported banks, where each SupportBankCard carries an icon URL, a bank name,
 * an open flag held as a string, and a bank code. The outer class parcels the ResponseBase fields
 * and then the list with writeTypedList, and reads it back with createTypedArrayList using
 * SupportBankCard.CREATOR. The nested class writes its four strings in a fixed order, and its
 * Parcel constructor reads them in that same order. Each write and create path first checks the
 * Robust PatchProxy and uses the patch result when one is supported.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class SupportBankCardListDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared as a List but rebuilt as an ArrayList by createTypedArrayList, and null when a null
     * list was written.
     */
    public List<SupportBankCard> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16187, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Elements are written without class names, so every element must be read back with
        // SupportBankCard.CREATOR.
        dest.writeTypedList(data);
    }

    public SupportBankCardListDTO() {
    }

    public SupportBankCardListDTO(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(SupportBankCard.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SupportBankCardListDTO> CREATOR = new Parcelable.Creator<SupportBankCardListDTO>() {
        @Override
        public SupportBankCardListDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16188, new Class[]{Parcel.class}, SupportBankCardListDTO.class);
            if (result.isSupported) {
                return (SupportBankCardListDTO) result.result;
            }
            return new SupportBankCardListDTO(source);
        }

        @Override
        public SupportBankCardListDTO[] newArray(int size) {
            return new SupportBankCardListDTO[size];
        }
    };

    /**
     * Element type of the list. It has no class name in the parcel, so its layout is known only
     * from the order that writeToParcel and the Parcel constructor use.
     */
    public static class SupportBankCard implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String iconUrl;
        public String bankName;
        public String isOpen;
        public String bankCode;

        public SupportBankCard() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16189, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.iconUrl);
            dest.writeString(this.bankName);
            // isOpen is a string, not a boolean, and it travels third, between the bank name and
            // the bank code.
            dest.writeString(this.isOpen);
            dest.writeString(this.bankCode);
        }

        public SupportBankCard(Parcel in) {
            this.iconUrl = in.readString();
            this.bankName = in.readString();
            this.isOpen = in.readString();
            this.bankCode = in.readString();
        }

        /**
         * Called by createTypedArrayList once for each non-null element.
         */
        public static final Parcelable.Creator<SupportBankCard> CREATOR = new Parcelable.Creator<SupportBankCard>() {
            @Override
            public SupportBankCard createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16190, new Class[]{Parcel.class}, SupportBankCard.class);
                if (result.isSupported) {
                    return (SupportBankCard) result.result;
                }
                return new SupportBankCard(source);
            }

            @Override
            public SupportBankCard[] newArray(int size) {
                return new SupportBankCard[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
