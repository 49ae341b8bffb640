/*
 * Carries a category name and code as a Parcelable pair. writeToParcel writes the two strings in a
 * fixed order, and the Parcel constructor, called through CREATOR, reads them in that same order.
 * Both methods can be taken over by the PatchProxy hook before their own body runs.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DirectoryDTO implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<DirectoryDTO> CREATOR = new Creator<DirectoryDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DirectoryDTO createFromParcel(Parcel parcel) {
            // When the hook answers with isSupported, its object is returned and the Parcel is
            // left unread.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5141,
                    new Class[]{Parcel.class}, DirectoryDTO.class);
            if (result.isSupported) {
                return (DirectoryDTO) result.result;
            }
            return new DirectoryDTO(parcel);
        }

        @Override
        public DirectoryDTO[] newArray(int i) {
            return new DirectoryDTO[i];
        }
    };
    /**
     * 类目名称
     */
    public String name;
    /**
     * 类目code
     */
    public String code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5140,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Order is name then code; because both are strings, swapping one side only would silently
        // swap the values rather than fail. A null field is written as null and reads back as
        // null.
        dest.writeString(name);
        dest.writeString(code);
    }

    public DirectoryDTO() {
    }

    /**
     * Field order here must mirror writeToParcel exactly.
     */
    public DirectoryDTO(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }
}
