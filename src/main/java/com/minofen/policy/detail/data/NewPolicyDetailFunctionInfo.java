/*
 * Wraps a network response whose result holds two groups of property entries. The outer class
 * extends ResponseBase. Its writeToParcel writes the base fields first through super and then the
 * nested result, and its Parcel constructor mirrors this by calling super(in) before reading
 * result. The nested static result class does the same for its two lists. Every writeToParcel and
 * every creator's readFromParcel first asks PatchProxy and returns early when it reports the call
 * as supported.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class NewPolicyDetailFunctionInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPolicyDetailFunctionResultDto result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10910,
                new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }

        // Base fields must come before result, because the constructor calls super(in) first;
        // moving this call below writeParcelable would misalign every field on read.
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name before the content, so readParcelable can rebuild
        // the nested result with the given loader; a null result is read back as null.
        dest.writeParcelable(this.result, flags);
    }

    public NewPolicyDetailFunctionInfo() {
    }

    public NewPolicyDetailFunctionInfo(Parcel in) {
        super(in);
        this.result = in.readParcelable(NewPolicyDetailFunctionResultDto.class.getClassLoader());
    }

    /**
     * Rebuilds the outer response from a parcel, including the base fields read through super(in).
     */
    public static final Parcelable.Creator<NewPolicyDetailFunctionInfo> CREATOR =
        new Parcelable.Creator<NewPolicyDetailFunctionInfo>() {

            // Instance redirect of this creator, distinct from the static one on the outer class.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NewPolicyDetailFunctionInfo createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            public NewPolicyDetailFunctionInfo readFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10911,
                        new Class[] { Parcel.class }, NewPolicyDetailFunctionInfo.class);
                if (proxyResult.isSupported) {
                    return (NewPolicyDetailFunctionInfo) proxyResult.result;
                }
                return new NewPolicyDetailFunctionInfo(source);
            }

            @Override
            public NewPolicyDetailFunctionInfo[] newArray(int size) {
                return newTypedArray(size);
            }

            public NewPolicyDetailFunctionInfo[] newTypedArray(int size) {
                return new NewPolicyDetailFunctionInfo[size];
            }
        };

    /**
     * Static nested type, so the Parcel constructor can build it without an outer instance.
     */
    public static class NewPolicyDetailFunctionResultDto implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ArrayList<NewPolicyDetailPropertyDto> serviceGroup;
        public ArrayList<NewPolicyDetailPropertyDto> iconServiceGroup;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10912,
                    new Class[] { Parcel.class, int.class }, void.class).isSupported) {
                return;
            }

            // serviceGroup is written before iconServiceGroup; both use the
            // NewPolicyDetailPropertyDto CREATOR, so only the slot order tells them apart when
            // reading.
            dest.writeTypedList(this.serviceGroup);
            dest.writeTypedList(this.iconServiceGroup);
        }

        public NewPolicyDetailFunctionResultDto() {
        }

        public NewPolicyDetailFunctionResultDto(Parcel in) {
            this.serviceGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
            this.iconServiceGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        }

        public static final Creator<NewPolicyDetailFunctionResultDto> CREATOR =
            new Creator<NewPolicyDetailFunctionResultDto>() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NewPolicyDetailFunctionResultDto createFromParcel(Parcel source) {
                    return readFromParcel(source);
                }

                public NewPolicyDetailFunctionResultDto readFromParcel(Parcel source) {
                    // A supported patch returns its own object; otherwise both lists are read
                    // through the Parcel constructor.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10913,
                            new Class[] { Parcel.class }, NewPolicyDetailFunctionResultDto.class);
                    if (proxyResult.isSupported) {
                        return (NewPolicyDetailFunctionResultDto) proxyResult.result;
                    }
                    return new NewPolicyDetailFunctionResultDto(source);
                }

                @Override
                public NewPolicyDetailFunctionResultDto[] newArray(int size) {
                    return newTypedArray(size);
                }

                // Allocates an array of nulls of the given size for the framework to fill.
                public NewPolicyDetailFunctionResultDto[] newTypedArray(int size) {
                    return new NewPolicyDetailFunctionResultDto[size];
                }
            };
    }
}
