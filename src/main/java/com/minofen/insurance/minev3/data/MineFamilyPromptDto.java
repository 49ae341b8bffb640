/*
 * Holds seven string fields for a prompt entry and moves them through an Android Parcel. The write
 * and read sequences both follow the field declaration order, and each Parcel entry point first
 * lets the static Robust hook handle the call.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *MineFamilyPromptDto
 */

public class MineFamilyPromptDto implements Parcelable {

    // Robust hotfix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public String content;
    public String url;
    public String type;
    public String add;
    public String name;
    public String msgContent;
    /**
     * This id is a String parcelled with writeString, unlike the int contactsId in
     * MineFamilyGuaranteeUserContactDto, so the two layouts are not interchangeable.
     */
    public String contactsId;

    /**
     * Uses the nested Creator type from Parcelable without the outer name.
     */
    public static final Creator<MineFamilyPromptDto> CREATOR =
            new Creator<MineFamilyPromptDto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public MineFamilyPromptDto createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5927,
                            new Class[]{Parcel.class}, MineFamilyPromptDto.class);
                    if (result.isSupported) {
                        return (MineFamilyPromptDto) result.result;
                    }
                    return new MineFamilyPromptDto(in);
                }

                public MineFamilyPromptDto[] newArray(int size) {
                    return new MineFamilyPromptDto[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // When the hook reports isSupported, none of the seven strings is written by this method.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5926,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // All seven writes are strings in declaration order, ending with contactsId; the
        // constructor relies on that exact count and order.
        out.writeString(content);
        out.writeString(url);
        out.writeString(type);
        out.writeString(add);
        out.writeString(name);
        out.writeString(msgContent);
        out.writeString(contactsId);

    }

    public MineFamilyPromptDto() {

    }

    /**
     * Reads the seven strings back, content first and contactsId last.
     */
    public MineFamilyPromptDto(Parcel in) {
        content = in.readString();
        url = in.readString();
        type = in.readString();
        add = in.readString();
        name = in.readString();
        msgContent = in.readString();
        contactsId = in.readString();
    }
}
