/*
 * Holds the two lists that make up the service payload of NewPolicyDetailServiceInfo: property
 * entries and offer entries. writeToParcel writes the property list and then the offer list as
 * typed lists, each element through its own writeToParcel. The Parcel constructor reads them in
 * the same order using each element type's CREATOR. PatchProxy is consulted first in writeToParcel
 * and createFromParcel.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NewPolicyDetailServicesDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Elements may contain nested expendContent groups, so writing this list can recurse several
     * levels deep.
     */
    public ArrayList<NewPolicyDetailPropertyDto> serviceGroup;
    public ArrayList<NewPolicyDetailOfferDto> offerGroup;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported proxy result means the patched path did the write, and the lists below are
        // skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10934, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // serviceGroup must precede offerGroup to match the constructor; writeTypedList writes the
        // size, then each element, and a null list becomes a marker that reads back as null.
        dest.writeTypedList(this.serviceGroup);
        dest.writeTypedList(this.offerGroup);
    }

    public NewPolicyDetailServicesDto() {
    }

    public NewPolicyDetailServicesDto(Parcel in) {
        // Each list is read with the CREATOR of its own element type; using the wrong one would
        // misread every later byte.
        this.serviceGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        this.offerGroup = in.createTypedArrayList(NewPolicyDetailOfferDto.CREATOR);
    }

    public static final Creator<NewPolicyDetailServicesDto> CREATOR = new Creator<NewPolicyDetailServicesDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailServicesDto createFromParcel(Parcel source) {
            // A patch may return the object directly; otherwise the Parcel constructor is used.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10935, new Class[]{Parcel.class}, NewPolicyDetailServicesDto.class);
            if (result.isSupported) {
                return (NewPolicyDetailServicesDto) result.result;
            }
            return new NewPolicyDetailServicesDto(source);
        }

        @Override
        public NewPolicyDetailServicesDto[] newArray(int size) {
            // Array slots start as null.
            return new NewPolicyDetailServicesDto[size];
        }
    };
}
