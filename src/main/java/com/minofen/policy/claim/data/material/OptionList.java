/*
 * Represents one option, made of a key, display text, extra info and a list of materials tied to
 * that option. Those materials are MaterialList objects that can hold options of their own, so
 * parcelling an OptionList recurses through both classes. The four fields are written and read in
 * the same order, with the list last.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class OptionList implements Parcelable {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String optionKey;
    public String optionShow;
    public String extraInfo;
    public ArrayList<MaterialList> optionMaterialList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9740,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(optionKey);
        dest.writeString(optionShow);
        dest.writeString(extraInfo);
        // Each nested MaterialList writes its own nineteen fields, including its own option list.
        // For example, an option with one material that has two options writes three strings, the
        // size 1, and then that material with its two options inside it.
        dest.writeTypedList(optionMaterialList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionList> CREATOR = new Creator<OptionList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public OptionList createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9741,
                    new Class[]{Parcel.class}, OptionList.class);
            if (result.isSupported) {
                return (OptionList) result.result;
            }
            return new OptionList(in);
        }

        @Override
        public OptionList[] newArray(int size) {
            return new OptionList[size];
        }

    };

    /**
     * Builds an empty option in code; every field starts as null.
     */
    public OptionList() {
    }

    public OptionList(Parcel in) {
        optionKey = in.readString();
        optionShow = in.readString();
        extraInfo = in.readString();
        // Mirrors the writeTypedList call in writeToParcel: a null material list comes back as
        // null, and an empty one comes back as an empty list.
        optionMaterialList = in.createTypedArrayList(MaterialList.CREATOR);
    }

}
