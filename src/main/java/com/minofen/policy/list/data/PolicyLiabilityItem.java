/*
 * Describes one liability entry (name, clause text, a list of LiabilityTableItem rows and a sum
 * label and value) and parcels it field by field, with the nested LiabilityTableItem parceling its
 * two string lists and clause text the same way. In each class writeToParcel and the Parcel
 * constructor use the same order, and each CREATOR builds objects through readFromParcel after
 * letting an installed Robust patch answer instead. The outer item's list is restored through
 * LiabilityTableItem.CREATOR, so changes to the nested format affect the outer stream too.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PolicyLiabilityItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String clauseContent;
    /**
     * Restored with LiabilityTableItem.CREATOR; a null list stays null after a round trip.
     */
    public ArrayList<LiabilityTableItem> liabilityLabels;
    public String sumName;
    public String sumValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                11855,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(name);
        dest.writeString(clauseContent);
        // Sits between clauseContent and sumName in the stream; createTypedArrayList in the
        // constructor reads it at the same position.
        dest.writeTypedList(liabilityLabels);
        dest.writeString(sumName);
        dest.writeString(sumValue);
    }

    public PolicyLiabilityItem() {
    }

    public PolicyLiabilityItem(Parcel in) {
        this.name = in.readString();
        this.clauseContent = in.readString();
        this.liabilityLabels = in.createTypedArrayList(LiabilityTableItem.CREATOR);
        this.sumName = in.readString();
        this.sumValue = in.readString();
    }

    public static final Parcelable.Creator<PolicyLiabilityItem> CREATOR
            = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyLiabilityItem readFromParcel(Parcel source) {
            PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 11856,
                    new Class[]{Parcel.class},
                    PolicyLiabilityItem.class);
            if (rC.isSupported) {
                return (PolicyLiabilityItem) rC.result;
            }
            return new PolicyLiabilityItem(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyLiabilityItem[] newTypedArray(int size) {
            return new PolicyLiabilityItem[size];
        }
    };

    /**
     * Static nested type, so it is created without an outer PolicyLiabilityItem and can be
     * parceled on its own.
     */
    public static class LiabilityTableItem implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<String> liabilityInfos;
        public ArrayList<String> liabilityFactors;
        public String clauseContent;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                    11857,
                    new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // String lists are written with writeStringList and read back with
            // createStringArrayList; liabilityInfos must precede liabilityFactors on both sides or
            // their contents swap. Example: written ["A"] then ["B"], a reader taking them in
            // reverse order would put ["B"] in liabilityInfos and ["A"] in liabilityFactors.
            dest.writeStringList(liabilityInfos);
            dest.writeStringList(liabilityFactors);
            dest.writeString(clauseContent);
        }

        public LiabilityTableItem() {
        }

        public LiabilityTableItem(Parcel in) {
            // createStringArrayList returns null when the writer was given a null list, so neither
            // list is guaranteed non-null.
            this.liabilityInfos = in.createStringArrayList();
            this.liabilityFactors = in.createStringArrayList();
            this.clauseContent = in.readString();
        }

        public static final Parcelable.Creator<LiabilityTableItem> CREATOR
                = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Returns the patch's result when one handles the call, else reads a new row from the
            // Parcel.
            public LiabilityTableItem readFromParcel(Parcel source) {
                PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                        changeQuickRedirect, false, 11858,
                        new Class[]{Parcel.class},
                        LiabilityTableItem.class);
                if (rC.isSupported) {
                    return (LiabilityTableItem) rC.result;
                }
                return new LiabilityTableItem(source);
            }

            @Override
            public Object createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public Object[] newArray(int size) {
                return newTypedArray(size);
            }

            public LiabilityTableItem[] newTypedArray(int size) {
                return new LiabilityTableItem[size];
            }
        };
    }
}
