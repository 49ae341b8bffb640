/*
 * Parcels a serviceCode string and a paramFields string array, written and read in that order. The
 * Parcel constructor is the class's only constructor, so instances are always built from a parcel.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ServiceInfo implements Parcelable {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String serviceCode;
    public String[] paramFields;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9746,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(serviceCode);
        // writeStringArray stores the length and then each element, so a two-element array writes
        // 2 followed by both strings; a null array is written as length -1.
        dest.writeStringArray(paramFields);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServiceInfo> CREATOR = new Parcelable.Creator<ServiceInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ServiceInfo createFromParcel(Parcel in) {
            // Returns the patch's object when a patch supports this call; otherwise it builds a
            // ServiceInfo from the parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9747,
                    new Class[]{Parcel.class}, ServiceInfo.class);
            if (result.isSupported) {
                return (ServiceInfo) result.result;
            }
            return new ServiceInfo(in);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }

    };

    public ServiceInfo(Parcel in) {
        serviceCode = in.readString();
        // createStringArray reads that length back and returns a new array, or null when a null
        // array was written, so paramFields may be null after reading.
        paramFields = in.createStringArray();
    }

}
