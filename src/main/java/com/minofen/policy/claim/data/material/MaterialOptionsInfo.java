/*
 * Carries a response made of one list of OptionList entries through a Parcel. The parcel content
 * is that typed list, written by writeToParcel and read back by the Parcel constructor, so the two
 * sides stay in step as long as both handle the same single field.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MaterialOptionsInfo extends ResponseBase{
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<OptionList> optionList;

    public static final Parcelable.Creator<MaterialOptionsInfo> CREATOR = new Parcelable.Creator<MaterialOptionsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MaterialOptionsInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9739,
                    new Class[]{Parcel.class}, MaterialOptionsInfo.class);
            if (result.isSupported) {
                return (MaterialOptionsInfo) result.result;
            }
            return new MaterialOptionsInfo(in);
        }

        @Override
        public MaterialOptionsInfo[] newArray(int size) {
            return new MaterialOptionsInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a Robust patch supports this call, the patch writes the parcel and the typed list
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9738,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeTypedList(optionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MaterialOptionsInfo(Parcel in) {
        // Uses OptionList.CREATOR for each element, and each option's nested MaterialList entries
        // are read recursively. A null list written by writeTypedList comes back as null.
        optionList = in.createTypedArrayList(OptionList.CREATOR);
    }
}
