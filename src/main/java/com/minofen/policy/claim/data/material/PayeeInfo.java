/*
 * Moves five payee strings (name, pay type, bank name, account number and icon) through a Parcel
 * as plain strings. writeToParcel and the Parcel constructor handle them in the same order.
 * Changing only one side would hand each value to the wrong field.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PayeeInfo implements Parcelable {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String payeeName;
    public String payType;
    public String payeeBankName;
    public String payeeAccountNo;
    public String icon;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a Robust patch supports this call, the patch writes the parcel, and none of the
        // five strings below is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9742,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(payeeName);
        dest.writeString(payType);
        dest.writeString(payeeBankName);
        dest.writeString(payeeAccountNo);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds an empty payee with all five strings null, to be filled in directly.
     */
    public PayeeInfo() {
        super();
    }

    /**
     * Reads the five strings back one to one in write order. For example, a parcel holding name,
     * type, bank, account and icon fills payeeName through icon in that sequence, and a null
     * written for any of them reads back as null.
     */
    public PayeeInfo(Parcel in) {
        payeeName = in.readString();
        payType = in.readString();
        payeeBankName = in.readString();
        payeeAccountNo = in.readString();
        icon = in.readString();
    }

    public static final Parcelable.Creator<PayeeInfo> CREATOR = new Parcelable.Creator<PayeeInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PayeeInfo createFromParcel(Parcel in) {
            // Returns the patch's object when a patch is active for this call; otherwise it reads
            // a new PayeeInfo from the parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9743,
                    new Class[]{Parcel.class}, PayeeInfo.class);
            if (result.isSupported) {
                return (PayeeInfo) result.result;
            }
            return new PayeeInfo(in);
        }

        @Override
        public PayeeInfo[] newArray(int size) {
            return new PayeeInfo[size];
        }

    };

}
