/*
 * Holds three nullable strings, bind, bindLimit and phone, and moves them through an Android
 * Parcel. They are serialised in the order bind, phone, bindLimit, which differs from their
 * declaration order. The Parcel constructor reads in exactly that write order, so any change must
 * be made to both methods together, or values will land in the wrong fields.
 */
package com.minofen.user.certification.autounbind.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CheckIdNumberStatusResultDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bind;
    public String bindLimit;
    public String phone;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16327, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Write order fixes the layout. For example, if bind is "a", phone is "b" and bindLimit is
        // "c", the Parcel holds a, b, c, and the constructor reads a into bind, b into phone and c
        // into bindLimit.
        dest.writeString(this.bind);
        dest.writeString(this.phone);
        dest.writeString(this.bindLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CheckIdNumberStatusResultDto() {
    }

    public CheckIdNumberStatusResultDto(Parcel in) {
        this.bind = in.readString();
        this.phone = in.readString();
        this.bindLimit = in.readString();
    }

    public static final Creator<CheckIdNumberStatusResultDto> CREATOR = new Creator<CheckIdNumberStatusResultDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckIdNumberStatusResultDto read(Parcel source) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16328, new Class[]{Parcel.class}, CheckIdNumberStatusResultDto.class);
            // A patched result is used when supported; otherwise the Parcel constructor decodes.
            return patchProxyResult.isSupported ? (CheckIdNumberStatusResultDto) patchProxyResult.result : new CheckIdNumberStatusResultDto(source);
        }

        @Override
        public CheckIdNumberStatusResultDto[] newArray(int size) {
            return new CheckIdNumberStatusResultDto[size];
        }

        @Override
        public CheckIdNumberStatusResultDto createFromParcel(Parcel source) {
            return read(source);
        }
    };

}
