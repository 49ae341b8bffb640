/*
 * Carries a response whose only own field is a single result string, as a ResponseBase that moves
 * through an Android Parcel. writeToParcel writes the base part and then the string. CREATOR
 * rebuilds an instance through the Parcel constructor, which reads them in the same order.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ZXEncrptAccountDTO extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String result;

    public ZXEncrptAccountDTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If Robust's PatchProxy reports a patch for this method, the patched code performs the
        // write instead.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5196, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.result);
    }


    public static final Creator<ZXEncrptAccountDTO> CREATOR = new Creator<ZXEncrptAccountDTO>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ZXEncrptAccountDTO createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5197, new Class[]{Parcel.class}, ZXEncrptAccountDTO.class);
            if (proxyResult.isSupported) {
                return (ZXEncrptAccountDTO) proxyResult.result;
            }
            return new ZXEncrptAccountDTO(source);
        }


        public ZXEncrptAccountDTO[] newArray(int size) {
            return new ZXEncrptAccountDTO[size];
        }
    };


    public ZXEncrptAccountDTO(Parcel in) {
        super(in);
        // The string is read after super(in), matching the write order; a result written as null
        // reads back as null.
        this.result = in.readString();
    }
}
