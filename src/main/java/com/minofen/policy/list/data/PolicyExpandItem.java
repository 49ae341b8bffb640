/*
 * Holds a titled list of PolicyPropertyInfo rows and moves it through an Android Parcel:
 * writeToParcel writes title then the typed list, and the Parcel constructor reads them back in
 * that order through CREATOR. A Robust PatchProxy check at the top of writeToParcel and
 * readFromParcel lets an installed patch replace either step.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PolicyExpandItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public ArrayList<PolicyPropertyInfo> properties;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                11848,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(title);
        // writeTypedList pairs with createTypedArrayList in the constructor; a null properties
        // list comes back as null rather than empty.
        dest.writeTypedList(properties);
    }

    public PolicyExpandItem() {
    }

    public PolicyExpandItem(Parcel in) {
        this.title = in.readString();
        this.properties = in.createTypedArrayList(PolicyPropertyInfo.CREATOR);
    }

    public static final Parcelable.Creator<PolicyExpandItem> CREATOR
            = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns the patch's result when it reports isSupported; otherwise reads a fresh item
        // from the Parcel.
        public PolicyExpandItem readFromParcel(Parcel source) {
            PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 11849,
                    new Class[]{Parcel.class},
                    PolicyExpandItem.class);
            if (rC.isSupported) {
                return (PolicyExpandItem) rC.result;
            }
            return new PolicyExpandItem(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyExpandItem[] newTypedArray(int size) {
            return new PolicyExpandItem[size];
        }
    };
}
