/*
 * Holds one group of claim materials, made of three strings and a list of MaterialList entries,
 * and moves it through a Parcel. The Parcel constructor reads in the exact order that
 * writeToParcel writes: isShow, groupName, extraInfo, then the typed list. Reordering only one
 * side would misalign every value after the change.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class GroupList implements Parcelable {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String isShow;
    public String groupName;
    public String extraInfo;
    public ArrayList<MaterialList> materialList;

    public GroupList(Parcel in) {
        isShow = in.readString();
        groupName = in.readString();
        extraInfo = in.readString();
        // Each element is rebuilt through MaterialList.CREATOR, that is, through that class's own
        // createFromParcel; a null list that was written comes back as null.
        materialList = in.createTypedArrayList(MaterialList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9734,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(isShow);
        dest.writeString(groupName);
        dest.writeString(extraInfo);
        // writeTypedList records the list size and then each element's own fields. For example, a
        // group with two materials writes three strings, the count 2, and then both materials in
        // turn.
        dest.writeTypedList(materialList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupList> CREATOR = new Creator<GroupList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GroupList createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9735,
                    new Class[]{Parcel.class}, GroupList.class);
            if (result.isSupported) {
                return (GroupList) result.result;
            }
            return new GroupList(in);
        }

        @Override
        public GroupList[] newArray(int size) {
            return new GroupList[size];
        }

    };

}
