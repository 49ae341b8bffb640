/*
 * Holds two URL strings, mineFamilyUrl and createFamilyUrl, and parcels them without any
 * base-class state. writeToParcel writes mineFamilyUrl then createFamilyUrl, and the Parcel
 * constructor reads them in that order. CREATOR builds instances through that constructor unless
 * PatchProxy returns a patched result.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GotoFamilyInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<GotoFamilyInfo> CREATOR = new Creator<GotoFamilyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GotoFamilyInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2175, new Class[]{Parcel.class}, GotoFamilyInfo.class);
            if (result.isSupported) {
                return (GotoFamilyInfo) result.result;
            }
            return new GotoFamilyInfo(in);
        }

        @Override
        public GotoFamilyInfo[] newArray(int size) {
            return new GotoFamilyInfo[size];
        }
    };
    public String mineFamilyUrl;
    public String createFamilyUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2174, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
        return;
      }

        dest.writeString(this.mineFamilyUrl);
        dest.writeString(this.createFamilyUrl);
    }

    /**
     * Leaves both URLs null; callers assign the public fields directly.
     */
    public GotoFamilyInfo() {
    }

    public GotoFamilyInfo(Parcel in) {
        // Either string may be null; writeString and readString carry null through as null.
        this.mineFamilyUrl = in.readString();
        this.createFamilyUrl = in.readString();
    }
}
