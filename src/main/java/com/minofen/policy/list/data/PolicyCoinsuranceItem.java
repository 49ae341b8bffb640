/*
 * Holds one coinsurance share as a holder name and a portion, both strings. The Parcel constructor
 * reads the name and then the portion, matching writeToParcel even though the Creator is declared
 * between them. PatchProxy can take over both writing and creation when it reports the call
 * supported.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyCoinsuranceItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String coinsuranceName;//共保份额持有人名称
    /**
     * Kept as a string, so no range or sum check applies here.
     */
    public String coinsurancePortion;//共保份额持有人比例

    public PolicyCoinsuranceItem() {
    }

    /**
     * Reads in the same two-step order writeToParcel writes; swapping either side alone would
     * exchange name and portion.
     */
    public PolicyCoinsuranceItem(Parcel source) {
        this.coinsuranceName = source.readString();
        this.coinsurancePortion = source.readString();
    }
    public static final Creator<PolicyCoinsuranceItem> CREATOR = new Creator<PolicyCoinsuranceItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyCoinsuranceItem createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PolicyCoinsuranceItem[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyCoinsuranceItem readFromParcel(Parcel source) {
            // A supported patch result is returned as is; otherwise the two strings are read from
            // the current parcel position.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11843, new Class[]{Parcel.class}, PolicyCoinsuranceItem.class);
            if (proxyResult.isSupported) {
                return (PolicyCoinsuranceItem) proxyResult.result;
            }
            return new PolicyCoinsuranceItem(source);
        }

        public PolicyCoinsuranceItem[] newTypedArray(int size) {
            return new PolicyCoinsuranceItem[size];
        }
    };
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // On a supported patch neither string is written.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 11842, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        out.writeString(coinsuranceName);
        out.writeString(coinsurancePortion);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
