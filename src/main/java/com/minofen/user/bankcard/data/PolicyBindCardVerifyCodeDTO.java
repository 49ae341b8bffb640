/*
 * Response to a policy card-binding verification code request, holding one string, data, beyond
 * the ResponseBase fields. writeToParcel appends that string after the base fields, and the Parcel
 * constructor reads it after super(in). CREATOR builds instances through that constructor unless a
 * Robust patch returns one first.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PolicyBindCardVerifyCodeDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain string payload, which writeString and readString carry through unchanged even when it
     * is null.
     */
    public String data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16185, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Written last, so any field added here must be written and read after it on both sides.
        dest.writeString(this.data);
    }

    public PolicyBindCardVerifyCodeDTO() {
    }

    public PolicyBindCardVerifyCodeDTO(Parcel in) {
        super(in);
        this.data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PolicyBindCardVerifyCodeDTO> CREATOR = new Parcelable.Creator<PolicyBindCardVerifyCodeDTO>() {
        @Override
        public PolicyBindCardVerifyCodeDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16186, new Class[]{Parcel.class}, PolicyBindCardVerifyCodeDTO.class);
            if (result.isSupported) {
                return (PolicyBindCardVerifyCodeDTO) result.result;
            }
            return new PolicyBindCardVerifyCodeDTO(source);
        }

        @Override
        public PolicyBindCardVerifyCodeDTO[] newArray(int size) {
            return new PolicyBindCardVerifyCodeDTO[size];
        }
    };
}
