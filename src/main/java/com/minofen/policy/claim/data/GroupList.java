/*
 * A named group of payees that can be parcelled, with a typed list of PayeeList entries nested
 * inside it. The group name is written first and the list second. The Parcel constructor reads
 * them in that order and rebuilds each element with PayeeList.CREATOR.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class GroupList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String groupName;
    public ArrayList<PayeeList> payeeList;

    public GroupList(Parcel in) {
        this.groupName = in.readString();
        // createTypedArrayList returns null when the list was written as null, so payeeList can be
        // null after unparcelling rather than empty.
        this.payeeList = in.createTypedArrayList(PayeeList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported hot patch replaces this write entirely.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9708, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.groupName);
        // writeTypedList writes the size, then calls each PayeeList's own writeToParcel, so the
        // payee layout sits inside this one.
        dest.writeTypedList(this.payeeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GroupList> CREATOR = new Parcelable.Creator<GroupList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GroupList createFromParcel(Parcel source) {
            // A supported patch result is returned instead of reading from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9709, new Class[]{Parcel.class}, GroupList.class);
            if (proxy.isSupported) {
                return (GroupList) proxy.result;
            }
            return new GroupList(source);
        }

        @Override
        public GroupList[] newArray(int size) {
            return new GroupList[size];
        }
    };
}
