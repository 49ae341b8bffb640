/*
 * Card-binding response that adds nothing to ResponseBase. It parcels only the base fields by
 * delegating writeToParcel and its Parcel constructor to the superclass, and CREATOR rebuilds it
 * from a Parcel unless a Robust patch returns an instance first.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class BindCardDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BindCardDTO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16171, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the superclass fields are written, so the Parcel constructor must read nothing
        // beyond super(in).
        super.writeToParcel(dest, flags);
    }

    public BindCardDTO(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BindCardDTO> CREATOR = new Parcelable.Creator<BindCardDTO>() {
        @Override
        public BindCardDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16172, new Class[]{Parcel.class}, BindCardDTO.class);
            if (result.isSupported) {
                return (BindCardDTO) result.result;
            }
            return new BindCardDTO(source);
        }

        @Override
        public BindCardDTO[] newArray(int size) {
            return new BindCardDTO[size];
        }
    };
}
