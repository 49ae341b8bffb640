/*
 * Describes one property entry: a name and value, optional key/value attachments, a font color and
 * type, and an expandable part given by a status, items, a type and a link. It parcels the seven
 * strings and two typed arrays in a fixed order that the Parcel constructor reads back. The two
 * arrays are rebuilt through PolicyKeyValuePair.CREATOR and PolicyExpandItem.CREATOR.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyPropertyInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String value;
    /**
     * A null array is written as a marker and comes back null; an empty array comes back empty.
     */
    public PolicyKeyValuePair[] attachInfo;
    public String fontColor;
    public String propertyType;
    public String expandStatus;
    public PolicyExpandItem[] expandContent;
    public String expandType;
    public String expandUrl;

    public static final Creator<PolicyPropertyInfo> CREATOR = new Creator<PolicyPropertyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyPropertyInfo createFromParcel(Parcel p) {
            return readFromParcel(p);
        }

        public PolicyPropertyInfo[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyPropertyInfo readFromParcel(Parcel p) {
            // A supporting patch returns its own object, and the Parcel constructor below is not
            // called.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11875, new Class[]{Parcel.class}, PolicyPropertyInfo.class);
            if (proxyResult.isSupported) {
                return (PolicyPropertyInfo) proxyResult.result;
            }
            return new PolicyPropertyInfo(p);
        }

        public PolicyPropertyInfo[] newTypedArray(int size) {
            return new PolicyPropertyInfo[size];
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A supporting patch replaces the write entirely, so nothing below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11874, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        dest.writeString(this.name);
        dest.writeString(this.value);
        // writeTypedArray passes flags on to each element's writeToParcel; the list form used in
        // sibling classes passes 0 instead.
        dest.writeTypedArray(this.attachInfo, flags);
        dest.writeString(this.fontColor);
        dest.writeString(this.propertyType);
        dest.writeString(this.expandStatus);
        dest.writeTypedArray(this.expandContent, flags);
        dest.writeString(this.expandType);
        dest.writeString(this.expandUrl);
    }

    /**
     * Leaves every field null; the Parcel constructor is the path that fills them from a parcel.
     */
    public PolicyPropertyInfo() {
    }

    public PolicyPropertyInfo(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        // The arrays must be read in the same slots where writeToParcel wrote them, between the
        // surrounding strings, or every later read shifts.
        this.attachInfo = in.createTypedArray(PolicyKeyValuePair.CREATOR);
        this.fontColor = in.readString();
        this.propertyType = in.readString();
        this.expandStatus = in.readString();
        this.expandContent = in.createTypedArray(PolicyExpandItem.CREATOR);
        this.expandType = in.readString();
        this.expandUrl = in.readString();
    }

}
