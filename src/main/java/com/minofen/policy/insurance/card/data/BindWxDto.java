/*
 * Carries one image URL on top of the fields of ResponseBase and moves it across a Parcel.
 * writeToParcel appends headPicUrl after the base fields, and CREATOR rebuilds the object through
 * the Parcel constructor, which reads in the same order. Both writeToParcel and createFromParcel
 * first ask the Robust patch proxy whether a hot patch replaces them.
 */
package com.minofen.policy.insurance.card.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class BindWxDto extends ResponseBase {
    /**
     * Robust patch hook for this class's methods; while it holds no patch, PatchProxy reports
     * unsupported and the bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String headPicUrl;

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(parcelableFlags)}, this, changeQuickRedirect, false, 11148,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            // A patch handled the call, so this body writes nothing.
            return;
        }
        // Base fields go first because the Parcel constructor calls super(in) before readString;
        // the two sides must stay in this order.
        super.writeToParcel(dest, parcelableFlags);
        dest.writeString(headPicUrl);
    }

    public static final Parcelable.Creator<BindWxDto> CREATOR = new Parcelable.Creator<BindWxDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public com.minofen.policy.insurance.card.data.BindWxDto createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11149,
                    new Class[]{Parcel.class}, BindWxDto.class);
            if (result.isSupported) {
                return (com.minofen.policy.insurance.card.data.BindWxDto) result.result;
            }
            return new BindWxDto(source);
        }

        @Override
        public com.minofen.policy.insurance.card.data.BindWxDto[] newArray(int size) {
            return new BindWxDto[size];
        }
    };

    public BindWxDto() {
    }

    public BindWxDto(Parcel in) {
        super(in);
        this.headPicUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
