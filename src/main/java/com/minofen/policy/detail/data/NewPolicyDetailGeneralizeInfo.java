/*
 * Wraps a network response whose result holds a single group of property entries. The outer class
 * extends ResponseBase and writes the base fields through super before the nested result, and its
 * Parcel constructor reads them back in that order through super(in). The nested static result
 * class parcels its one list with the NewPolicyDetailPropertyDto CREATOR. Each writeToParcel and
 * each creator's readFromParcel first offers the call to PatchProxy and stops there when it
 * reports the call as supported.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class NewPolicyDetailGeneralizeInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nested payload; it is null both after the no-argument constructor and when a null was
     * written.
     */
    public NewPolicyDetailGeneralizeResult result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10914,
                new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }

        // Base class fields go first to line up with super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public NewPolicyDetailGeneralizeInfo() {
    }

    public NewPolicyDetailGeneralizeInfo(Parcel in) {
        super(in);
        // The result's class loader is used to resolve the class name that writeParcelable stored.
        this.result = in.readParcelable(NewPolicyDetailGeneralizeResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewPolicyDetailGeneralizeInfo> CREATOR =
        new Parcelable.Creator<NewPolicyDetailGeneralizeInfo>() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NewPolicyDetailGeneralizeInfo createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            public NewPolicyDetailGeneralizeInfo readFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10915,
                        new Class[] { Parcel.class }, NewPolicyDetailGeneralizeInfo.class);
                if (proxyResult.isSupported) {
                    return (NewPolicyDetailGeneralizeInfo) proxyResult.result;
                }
                return new NewPolicyDetailGeneralizeInfo(source);
            }

            @Override
            public NewPolicyDetailGeneralizeInfo[] newArray(int size) {
                return newTypedArray(size);
            }

            public NewPolicyDetailGeneralizeInfo[] newTypedArray(int size) {
                return new NewPolicyDetailGeneralizeInfo[size];
            }
        };

    /**
     * Static nested result type, parcelled on its own and embedded in the outer response through
     * writeParcelable.
     */
    public static class NewPolicyDetailGeneralizeResult implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ArrayList<NewPolicyDetailPropertyDto> serviceGroup;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10916,
                    new Class[] { Parcel.class, int.class }, void.class).isSupported) {
                return;
            }

            // A null serviceGroup is written as -1 and read back as null, not as an empty list.
            dest.writeTypedList(this.serviceGroup);
        }

        public NewPolicyDetailGeneralizeResult() {
        }

        public NewPolicyDetailGeneralizeResult(Parcel in) {
            this.serviceGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        }

        public static final Creator<NewPolicyDetailGeneralizeResult> CREATOR =
            new Creator<NewPolicyDetailGeneralizeResult>() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NewPolicyDetailGeneralizeResult createFromParcel(Parcel source) {
                    return readFromParcel(source);
                }

                public NewPolicyDetailGeneralizeResult readFromParcel(Parcel source) {
                    // If the patch handles the call, its result object is returned; otherwise the
                    // list is read from source.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10917,
                            new Class[] { Parcel.class }, NewPolicyDetailGeneralizeResult.class);
                    if (proxyResult.isSupported) {
                        return (NewPolicyDetailGeneralizeResult) proxyResult.result;
                    }
                    return new NewPolicyDetailGeneralizeResult(source);
                }

                @Override
                public NewPolicyDetailGeneralizeResult[] newArray(int size) {
                    return newTypedArray(size);
                }

                // Returns an array of the requested length with every slot null.
                public NewPolicyDetailGeneralizeResult[] newTypedArray(int size) {
                    return new NewPolicyDetailGeneralizeResult[size];
                }
            };
    }
}
