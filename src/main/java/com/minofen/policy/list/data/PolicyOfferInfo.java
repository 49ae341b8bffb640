/*
 * Carries one offer's title, description, icon, background picture and detail link as five strings
 * and parcels them in that fixed order. The Parcel constructor reads exactly the sequence
 * writeToParcel writes. CREATOR.createFromParcel goes through readFromParcel, which lets a patch
 * on changeQuickRedirect supply the object first.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyOfferInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String offerTitle;
    public String offerDesc;
    public String offerIcon;
    public String offerBackPic;
    public String detailUrl;

    public static final Creator<PolicyOfferInfo> CREATOR = new Creator<PolicyOfferInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyOfferInfo createFromParcel(Parcel p) {
            return readFromParcel(p);
        }

        public PolicyOfferInfo[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyOfferInfo readFromParcel(Parcel p) {
            // A supporting patch returns its own object, and the Parcel constructor below is not
            // called.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11866, new Class[]{Parcel.class}, PolicyOfferInfo.class);
            if (proxyResult.isSupported) {
                return (PolicyOfferInfo) proxyResult.result;
            }
            return new PolicyOfferInfo(p);
        }

        public PolicyOfferInfo[] newTypedArray(int size) {
            return new PolicyOfferInfo[size];
        }

    };

    /**
     * This is the only constructor, so every instance is built from a Parcel; the read order must
     * mirror writeToParcel field for field.
     */
    public PolicyOfferInfo(Parcel in) {
        this.offerTitle = in.readString();
        this.offerDesc = in.readString();
        this.offerIcon = in.readString();
        this.offerBackPic = in.readString();
        this.detailUrl = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A supporting patch takes over the write, and none of the strings below are written.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11865, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Null strings round-trip through writeString and readString, so an offer with missing
        // fields still unparcels intact.
        dest.writeString(this.offerTitle);
        dest.writeString(this.offerDesc);
        dest.writeString(this.offerIcon);
        dest.writeString(this.offerBackPic);
        dest.writeString(this.detailUrl);
    }
}
