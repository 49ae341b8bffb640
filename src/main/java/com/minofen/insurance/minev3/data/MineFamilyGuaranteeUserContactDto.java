/*
 * Holds one contact entry, an int id and three strings, and moves it to and from an Android Parcel
 * in the order id, name, relationship, headPortrait. writeToParcel and the Parcel constructor must
 * keep that order, and the CREATOR goes through the constructor unless the Robust hook takes over.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *MineFamilyGuaranteeUserContactDto
 */

public class MineFamilyGuaranteeUserContactDto implements Parcelable {

    // Robust hotfix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An int, so an unset id reads as 0 rather than null; it is written with writeInt ahead of the
     * strings.
     */
    public int contactsId;
    public String name;
    public String relationship;
    public String headPortrait;


    public static final Parcelable.Creator<MineFamilyGuaranteeUserContactDto> CREATOR =
            new Parcelable.Creator<MineFamilyGuaranteeUserContactDto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public MineFamilyGuaranteeUserContactDto createFromParcel(Parcel in) {
                    // When the hook reports isSupported, its object is returned and the Parcel
                    // constructor is skipped.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5923,
                            new Class[]{Parcel.class}, MineFamilyGuaranteeUserContactDto.class);
                    if (result.isSupported) {
                        return (MineFamilyGuaranteeUserContactDto) result.result;
                    }
                    return new MineFamilyGuaranteeUserContactDto(in);
                }

                public MineFamilyGuaranteeUserContactDto[] newArray(int size) {
                    return new MineFamilyGuaranteeUserContactDto[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5922,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The int goes first. Moving it, or reading it back as a string, would misalign every
        // field that follows.
        out.writeInt(this.contactsId);
        out.writeString(this.name);
        out.writeString(this.relationship);
        out.writeString(this.headPortrait);

    }

    public MineFamilyGuaranteeUserContactDto() {

    }

    /**
     * Reads one int and then three strings, matching writeToParcel.
     */
    public MineFamilyGuaranteeUserContactDto(Parcel in) {
        contactsId = in.readInt();
        name = in.readString();
        relationship = in.readString();
        headPortrait = in.readString();
    }
}
