/*
 * Holds a renewal item's status, content text, description and link, all as strings, and parcels
 * them. The Parcel constructor reads the four strings in the order writeToParcel writes them.
 * CREATOR builds instances through readFromParcel, so a patch on changeQuickRedirect can take
 * over.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyRenewalBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * status is a string here, unlike the int status in PolicyOrderInfo; nothing in this class
     * compares it.
     */
    public String status;
    public String content;
    public String description;
    public String gotoUrl;

    public static final Creator<PolicyRenewalBean> CREATOR = new Creator<PolicyRenewalBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyRenewalBean createFromParcel(Parcel p) {
            return readFromParcel(p);
        }

        public PolicyRenewalBean[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyRenewalBean readFromParcel(Parcel p) {
            // A supporting patch supplies the object, and the Parcel constructor is skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11877, new Class[]{Parcel.class}, PolicyRenewalBean.class);
            if (proxyResult.isSupported) {
                return (PolicyRenewalBean) proxyResult.result;
            }
            return new PolicyRenewalBean(p);
        }

        public PolicyRenewalBean[] newTypedArray(int size) {
            return new PolicyRenewalBean[size];
        }

    };

    /**
     * This is the only constructor, so instances exist only by unparceling; its reads must match
     * writeToParcel one for one.
     */
    public PolicyRenewalBean(Parcel in) {
        this.status = in.readString();
        this.content = in.readString();
        this.description = in.readString();
        this.gotoUrl = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11876, new Class[]{Parcel.class, int.class}, Void.TYPE);
        // A supporting patch replaces the write, and none of the strings below are written.
        if (proxyResult.isSupported) {
            return;
        }
        // Null strings round-trip, so a renewal item with missing text still unparcels.
        dest.writeString(this.status);
        dest.writeString(this.content);
        dest.writeString(this.description);
        dest.writeString(this.gotoUrl);
    }

}
