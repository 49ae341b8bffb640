/*
 * Pairs a type string with one nested WealthComponentDataDto and moves the pair through an Android
 * Parcel. WealthComponentInfo nests it in the same way, so one write of the outer response carries
 * all three levels. The string is written first and the DTO second, and the constructor reads them
 * in that order. Robust's PatchProxy gets the first chance at writeToParcel and createFromParcel.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthComponentResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;

    /**
     * It may be null; the parcel round trip keeps it null.
     */
    public WealthComponentDataDto data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch claims this call, the two writes below are skipped.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4653, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The type must come before data here and in the constructor; swapping one side only would
        // make readString consume parcelable bytes.
        dest.writeString(this.type);
        dest.writeParcelable(this.data, flags);
    }

    public WealthComponentResult() {
    }

    public WealthComponentResult(Parcel in) {
        this.type = in.readString();
        // This reads the class name written by writeParcelable and builds the object through
        // WealthComponentDataDto.CREATOR, using that class's loader.
        this.data = in.readParcelable(WealthComponentDataDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<WealthComponentResult> CREATOR = new Parcelable.Creator<WealthComponentResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthComponentResult createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4654, new Class[]{Parcel.class}, WealthComponentResult.class);
            if (proxy.isSupported) {
                return (WealthComponentResult) proxy.result;
            }
            return new WealthComponentResult(source);
        }

        @Override
        public WealthComponentResult[] newArray(int size) {
            return new WealthComponentResult[size];
        }
    };
}
