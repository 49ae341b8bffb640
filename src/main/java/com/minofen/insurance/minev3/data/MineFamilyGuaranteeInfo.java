/*
 * Wraps a family coverage response: the ResponseBase fields plus one nested result, which holds a
 * default tab index and a list of MineFamilyGuaranteeDto entries. Parceling runs down the chain in
 * order: the base fields, then the nested result, then each list item through its own CREATOR.
 * Each class's write order must match its Parcel constructor, because a mismatch at any level
 * shifts everything after it. Robust's PatchProxy can take over each writeToParcel and parseParcel
 * call when a patch is installed.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MineFamilyGuaranteeInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The whole payload lives in this one nested object, and it may be null after parsing if it
     * was null when written.
     */
    public MineFamilyGuaranteeResult result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5914, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields must be written before the nested result, matching the Parcel
        // constructor, which calls super(in) before reading result.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MineFamilyGuaranteeInfo() {
    }

    public MineFamilyGuaranteeInfo(Parcel in) {
        super(in);
        // readParcelable uses the nested class's loader to resolve the class name that
        // writeParcelable stored.
        this.result = in.readParcelable(MineFamilyGuaranteeResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<MineFamilyGuaranteeInfo> CREATOR = new Parcelable.Creator<MineFamilyGuaranteeInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineFamilyGuaranteeInfo createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public MineFamilyGuaranteeInfo[] newArray(int size) {
            return createArray(size);
        }

        public MineFamilyGuaranteeInfo parseParcel(Parcel in) {
            // If no patch supports this call, parsing falls through to the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5915, new Class[]{Parcel.class}, MineFamilyGuaranteeInfo.class);
            if (result.isSupported) {
                return (MineFamilyGuaranteeInfo) result.result;
            } else {
                return new MineFamilyGuaranteeInfo(in);
            }
        }

        public MineFamilyGuaranteeInfo[] createArray(int size) {
            return new MineFamilyGuaranteeInfo[size];
        }
    };

    /**
     * The payload held by MineFamilyGuaranteeInfo. It is parceled as one int followed by a typed
     * list, and both the write and the read follow that order.
     */
    public static class MineFamilyGuaranteeResult implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int defaultShowTab;
        /**
         * Items are written with writeTypedList and rebuilt through
         * MineFamilyGuaranteeDto.CREATOR. A null list round-trips as null, and an empty list
         * round-trips as empty.
         */
        public ArrayList<MineFamilyGuaranteeDto> myFamilySecurity;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5916, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The int comes first. The Parcel constructor reads it before the list, so swapping
            // these two writes would make the list read start from the int's bytes.
            dest.writeInt(this.defaultShowTab);
            dest.writeTypedList(this.myFamilySecurity);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public MineFamilyGuaranteeResult() {
        }

        public MineFamilyGuaranteeResult(Parcel in) {
            this.defaultShowTab = in.readInt();
            // createTypedArrayList calls MineFamilyGuaranteeDto.CREATOR once per stored item. A
            // list of 3 members, for example, produces 3 parseParcel calls, each reading one
            // member and one recommendation.
            this.myFamilySecurity = in.createTypedArrayList(MineFamilyGuaranteeDto.CREATOR);
        }

        public static final Parcelable.Creator<MineFamilyGuaranteeResult> CREATOR = new Parcelable.Creator<MineFamilyGuaranteeResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MineFamilyGuaranteeResult createFromParcel(Parcel in) {
                return parseParcel(in);
            }

            @Override
            public MineFamilyGuaranteeResult[] newArray(int size) {
                return createArray(size);
            }

            public MineFamilyGuaranteeResult parseParcel(Parcel in) {
                // As with the outer class, a supporting patch supplies the result. Otherwise the
                // object is built from the Parcel.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5917, new Class[]{Parcel.class}, MineFamilyGuaranteeResult.class);
                if (result.isSupported) {
                    return (MineFamilyGuaranteeResult) result.result;
                } else {
                    return new MineFamilyGuaranteeResult(in);
                }
            }

            // Used by newArray. It returns an array of nulls of the given size.
            public MineFamilyGuaranteeResult[] createArray(int size) {
                return new MineFamilyGuaranteeResult[size];
            }
        };
    }
}
