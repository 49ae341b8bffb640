/*
 * Parcels a single name/value string pair. writeToParcel writes name then value and the Parcel
 * constructor reads them in the same order, so swapping either side would exchange the two strings
 * without any error; CREATOR builds instances through readFromParcel, which defers to an installed
 * Robust patch first.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyKeyValuePair implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                11850,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null strings survive the round trip: readString returns null where writeString was given
        // null.
        dest.writeString(name);
        dest.writeString(value);
    }

    public PolicyKeyValuePair() {
    }

    public PolicyKeyValuePair(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<PolicyKeyValuePair> CREATOR
            = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // createFromParcel forwards here; the patch result is cast to PolicyKeyValuePair, so a
        // patch must return that type.
        public PolicyKeyValuePair readFromParcel(Parcel source) {
            PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 11851,
                    new Class[]{Parcel.class},
                    PolicyKeyValuePair.class);
            if (rC.isSupported) {
                return (PolicyKeyValuePair) rC.result;
            }
            return new PolicyKeyValuePair(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }

        // newArray(2) returns a PolicyKeyValuePair[2] holding two nulls.
        public PolicyKeyValuePair[] newTypedArray(int size) {
            return new PolicyKeyValuePair[size];
        }
    };
}
