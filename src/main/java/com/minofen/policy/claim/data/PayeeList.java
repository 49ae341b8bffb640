/*
 * Carries one payee's name, pay type, bank name, account number and icon through a Parcel, and is
 * the element type of GroupList's payeeList. The five strings are written and read in a fixed
 * order. A new field has to be added at the same position on both sides.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PayeeList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String payeeName;
    public String payType;
    public String payeeBankName;
    public String payeeAccountNo;
    public String icon;

    /**
     * The order here must match writeToParcel exactly: payeeName, payType, payeeBankName,
     * payeeAccountNo, icon.
     */
    public PayeeList(Parcel in) {
        this.payeeName = in.readString();
        this.payType = in.readString();
        this.payeeBankName = in.readString();
        this.payeeAccountNo = in.readString();
        this.icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a hot patch reports support, it replaces the whole write and nothing is written
        // here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9710, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.payeeName);
        dest.writeString(this.payType);
        dest.writeString(this.payeeBankName);
        dest.writeString(this.payeeAccountNo);
        dest.writeString(this.icon);
    }

    public static final Parcelable.Creator<PayeeList> CREATOR = new Parcelable.Creator<PayeeList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PayeeList createFromParcel(Parcel source) {
            // GroupList also uses this creator to rebuild each list element, so a patched result
            // here affects every payee in a group.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9711, new Class[]{Parcel.class}, PayeeList.class);
            if (proxy.isSupported) {
                return (PayeeList) proxy.result;
            }
            return new PayeeList(source);
        }

        @Override
        public PayeeList[] newArray(int size) {
            return new PayeeList[size];
        }
    };
}
