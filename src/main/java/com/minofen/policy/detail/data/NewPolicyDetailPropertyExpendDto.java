/*
 * Groups a title with a list of NewPolicyDetailPropertyDto entries and is itself held in
 * NewPolicyDetailPropertyDto.expendContent, so the two types nest into a tree. writeToParcel
 * writes the title and then the typed list, recursing into each property's own writeToParcel. The
 * Parcel constructor reads them back in that order through the property CREATOR. PatchProxy is
 * asked first in writeToParcel and createFromParcel.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NewPolicyDetailPropertyExpendDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String expendGroupTitle;
    /**
     * Each entry may carry its own expendContent groups, so depth is bounded only by the data. A
     * null list survives parcelling as null.
     */
    public ArrayList<NewPolicyDetailPropertyDto> expendPropertyList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the proxy reports the call as supported, the patched path handled the write and the
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10930, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The title must come before the list, matching the constructor's read order; swapping
        // either side misreads the stream.
        dest.writeString(this.expendGroupTitle);
        dest.writeTypedList(this.expendPropertyList);
    }

    public NewPolicyDetailPropertyExpendDto() {
    }

    public NewPolicyDetailPropertyExpendDto(Parcel in) {
        this.expendGroupTitle = in.readString();
        // Reading a property may recurse back into this class for deeper groups, consuming the
        // parcel depth-first in the same order it was written.
        this.expendPropertyList = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
    }

    public static final Creator<NewPolicyDetailPropertyExpendDto> CREATOR = new Creator<NewPolicyDetailPropertyExpendDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public NewPolicyDetailPropertyExpendDto createFromParcel(Parcel source) {
            // A patch can hand back an instance directly; otherwise the Parcel constructor is
            // used.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10931, new Class[]{Parcel.class}, NewPolicyDetailPropertyExpendDto.class);
            if (result.isSupported) {
                return (NewPolicyDetailPropertyExpendDto) result.result;
            }
            return new NewPolicyDetailPropertyExpendDto(source);
        }

        @Override
        public NewPolicyDetailPropertyExpendDto[] newArray(int size) {
            // Returns an array of null slots for the caller to fill.
            return new NewPolicyDetailPropertyExpendDto[size];
        }
    };
}
