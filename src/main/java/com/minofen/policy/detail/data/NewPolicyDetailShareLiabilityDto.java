/*
 * Pairs a list of liability name strings with a single shared amount kept as text, and moves them
 * across Android Parcels. writeToParcel writes the string list first and the amount second, and
 * the Parcel constructor reads them in that order. CREATOR calls that constructor when the object
 * is unparcelled. writeToParcel and createFromParcel first let PatchProxy handle the call if a
 * patch claims it.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NewPolicyDetailShareLiabilityDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<String> liabilityName;
    /**
     * Kept as a string, so no number parsing or rounding happens in this class.
     */
    public String sharedAmount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the proxy reports the call as supported, the patched path has written the object and
        // the body is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10936, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // writeStringList writes the list size followed by each string, and createStringArrayList
        // reverses this; a null list is written as a marker that reads back as null. The list must
        // come before the amount to match the constructor.
        dest.writeStringList(this.liabilityName);
        dest.writeString(this.sharedAmount);
    }

    public NewPolicyDetailShareLiabilityDto() {
    }

    public NewPolicyDetailShareLiabilityDto(Parcel in) {
        // Builds a new ArrayList from the parcel rather than reusing any existing list.
        this.liabilityName = in.createStringArrayList();
        this.sharedAmount = in.readString();
    }

    public static final Creator<NewPolicyDetailShareLiabilityDto> CREATOR = new Creator<NewPolicyDetailShareLiabilityDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailShareLiabilityDto createFromParcel(Parcel source) {
            // A patch can supply the instance; otherwise the Parcel constructor rebuilds it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10937, new Class[]{Parcel.class}, NewPolicyDetailShareLiabilityDto.class);
            if (result.isSupported) {
                return (NewPolicyDetailShareLiabilityDto) result.result;
            }
            return new NewPolicyDetailShareLiabilityDto(source);
        }

        @Override
        public NewPolicyDetailShareLiabilityDto[] newArray(int size) {
            // Slots are null until the caller fills them.
            return new NewPolicyDetailShareLiabilityDto[size];
        }
    };
}
