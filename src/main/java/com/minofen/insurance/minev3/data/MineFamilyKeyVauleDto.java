/*
 * Holds three strings named name, value and after, and moves them through an Android Parcel in
 * that order. MineFamilyProtectionDto keeps a list of these and rebuilds it through this CREATOR.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *MineFamilyKeyVauleDto
 */

public class MineFamilyKeyVauleDto implements Parcelable {

    // Robust hotfix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any of the three may be null; writeString and readString carry null through unchanged.
     */
    public String name;
    public String value;
    public String after;

    public static final Parcelable.Creator<MineFamilyKeyVauleDto> CREATOR =
            new Parcelable.Creator<MineFamilyKeyVauleDto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public MineFamilyKeyVauleDto createFromParcel(Parcel in) {
                    // A supported hook result replaces the instance the Parcel constructor would
                    // build.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5925,
                            new Class[]{Parcel.class}, MineFamilyKeyVauleDto.class);
                    if (result.isSupported) {
                        return (MineFamilyKeyVauleDto) result.result;
                    }
                    return new MineFamilyKeyVauleDto(in);
                }

                public MineFamilyKeyVauleDto[] newArray(int size) {
                    return new MineFamilyKeyVauleDto[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5924,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The wire order is name, value, after, and the Parcel constructor reads them in the same
        // sequence.
        out.writeString(name);
        out.writeString(value);
        out.writeString(after);

    }

    public MineFamilyKeyVauleDto() {

    }

    /**
     * Reads exactly three strings; it must change together with writeToParcel.
     */
    public MineFamilyKeyVauleDto(Parcel in) {
        name = in.readString();
        value = in.readString();
        after = in.readString();
    }
}
