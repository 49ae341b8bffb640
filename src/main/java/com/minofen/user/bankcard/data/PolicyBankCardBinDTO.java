/*
 * Response wrapping one PolicyBankCardBin, which holds a card's icon URL, bank name and card
 * number. The outer writeToParcel writes the ResponseBase fields and then the nested object with
 * its class name. The Parcel constructor reads the base part via super(in) and then resolves the
 * nested object with PolicyBankCardBin's class loader. The nested class writes and reads its three
 * strings in the same fixed order. Both CREATORs and both writeToParcel methods first let a Robust
 * patch take over through PatchProxy.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PolicyBankCardBinDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null, because writeParcelable and readParcelable carry a null value through as null.
     */
    public PolicyBankCardBin data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16177, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Must come after super.writeToParcel because the constructor reads the base fields first.
        dest.writeParcelable(this.data, flags);
    }

    public PolicyBankCardBinDTO() {
    }

    public PolicyBankCardBinDTO(Parcel in) {
        super(in);
        this.data = in.readParcelable(PolicyBankCardBin.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PolicyBankCardBinDTO> CREATOR = new Parcelable.Creator<PolicyBankCardBinDTO>() {
        @Override
        public PolicyBankCardBinDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16178, new Class[]{Parcel.class}, PolicyBankCardBinDTO.class);
            if (result.isSupported) {
                return (PolicyBankCardBinDTO) result.result;
            }
            return new PolicyBankCardBinDTO(source);
        }

        @Override
        public PolicyBankCardBinDTO[] newArray(int size) {
            return new PolicyBankCardBinDTO[size];
        }
    };

    /**
     * The parcel order is icon URL, bank name, card number. The write side and the read side must
     * keep this order together, or the values land in the wrong fields.
     */
    public static class PolicyBankCardBin implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iconUrl;
        public String bankName;
        public String bankCardNo;


        public PolicyBankCardBin() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16179, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.iconUrl);
            dest.writeString(this.bankName);
            dest.writeString(this.bankCardNo);
        }

        public PolicyBankCardBin(Parcel in) {
            this.iconUrl = in.readString();
            this.bankName = in.readString();
            this.bankCardNo = in.readString();
        }

        /**
         * Used by readParcelable once it has read this class name from the parcel.
         */
        public static final Parcelable.Creator<PolicyBankCardBin> CREATOR = new Parcelable.Creator<PolicyBankCardBin>() {
            @Override
            public PolicyBankCardBin createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16180, new Class[]{Parcel.class}, PolicyBankCardBin.class);
                if (result.isSupported) {
                    return (PolicyBankCardBin) result.result;
                }
                return new PolicyBankCardBin(source);
            }

            @Override
            public PolicyBankCardBin[] newArray(int size) {
                return new PolicyBankCardBin[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
