/*
 * Holds one button's code, label, status and target URL, and flattens them into a Parcel as four
 * strings in a fixed order, which the Parcel constructor reads back in that same order. CREATOR
 * hands parcels to that constructor unless a Robust hot patch answers first. The class is a plain
 * value holder with no logic beyond this round trip.
 */
package com.minofen.policy.insurance.card.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InsuranceCardButtonItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String buttonCode = "";
    public String buttonName = "";
    public String buttonStatus = "";
    public String gotoUrl = "";

    /**
     * The only constructor reads from a Parcel, so the empty-string defaults above are replaced by
     * whatever was written, including null for a field written as null.
     */
    public InsuranceCardButtonItem(Parcel in) {
        buttonCode = in.readString();
        buttonName = in.readString();
        buttonStatus = in.readString();
        gotoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11150,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            // Returning here means a patch did the writing, so no fields are written by this body.
            return;
        }
        dest.writeString(buttonCode);
        dest.writeString(buttonName);
        dest.writeString(buttonStatus);
        dest.writeString(gotoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InsuranceCardButtonItem> CREATOR = new Parcelable.Creator<InsuranceCardButtonItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public com.minofen.policy.insurance.card.data.InsuranceCardButtonItem createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11151,
                    new Class[]{Parcel.class}, InsuranceCardButtonItem.class);
            if (result.isSupported) {
                return (com.minofen.policy.insurance.card.data.InsuranceCardButtonItem) result.result;
            }
            return new InsuranceCardButtonItem(source);
        }

        @Override
        public com.minofen.policy.insurance.card.data.InsuranceCardButtonItem[] newArray(int size) {
            return new InsuranceCardButtonItem[size];
        }
    };
}
