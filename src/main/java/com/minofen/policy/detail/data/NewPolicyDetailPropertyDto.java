/*
 * Describes one displayed property: a set of strings plus an optional list of
 * NewPolicyDetailPropertyExpendDto groups, each of which holds further properties of this type.
 * The two classes therefore form a tree that is parcelled recursively. writeToParcel writes the
 * strings, then the nested list, and the Parcel constructor reads them back in that order.
 * PatchProxy is consulted first in writeToParcel and createFromParcel.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NewPolicyDetailPropertyDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String value;
    public String propertyType;
    public String gotoUrl;
    public String clickTip;
    public String icon;

    /**
     * code and hide are plain strings; no parsing or flag logic is applied to them in this class.
     */
    public String code;
    public String hide;

    /**
     * Each group in this list holds its own list of NewPolicyDetailPropertyDto, so properties can
     * nest to any depth. A null list stays null after a parcel round trip.
     */
    public ArrayList<NewPolicyDetailPropertyExpendDto> expendContent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported proxy result means the patched path wrote the object, so the normal writes
        // are skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10928, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Eight strings are written before the nested list, and the constructor reads the same
        // eight in the same order; any mismatch shifts every later value.
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.propertyType);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.clickTip);
        dest.writeString(this.icon);
        dest.writeString(this.code);
        dest.writeString(this.hide);
        // writeTypedList writes the list size, then each group through its own writeToParcel,
        // which recurses back into this class. For example, one group with two child properties is
        // written as eight strings, size 1, the group title, size 2, then two full property
        // records. A null list is written as a marker that createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.expendContent);
    }

    public NewPolicyDetailPropertyDto() {
    }

    public NewPolicyDetailPropertyDto(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.propertyType = in.readString();
        this.gotoUrl = in.readString();
        this.clickTip = in.readString();
        this.icon = in.readString();
        this.code = in.readString();
        this.hide = in.readString();
        // Uses the group type's CREATOR, which in turn reads its property list with this class's
        // CREATOR, mirroring the recursion in writeToParcel.
        this.expendContent = in.createTypedArrayList(NewPolicyDetailPropertyExpendDto.CREATOR);
    }

    public static final Creator<NewPolicyDetailPropertyDto> CREATOR = new Creator<NewPolicyDetailPropertyDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailPropertyDto createFromParcel(Parcel source) {
            // A patch may return the instance directly; otherwise the Parcel constructor rebuilds
            // it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10929, new Class[]{Parcel.class}, NewPolicyDetailPropertyDto.class);
            if (result.isSupported) {
                return (NewPolicyDetailPropertyDto) result.result;
            }
            return new NewPolicyDetailPropertyDto(source);
        }

        @Override
        public NewPolicyDetailPropertyDto[] newArray(int size) {
            // Array slots are all null until the caller fills them.
            return new NewPolicyDetailPropertyDto[size];
        }
    };
}
