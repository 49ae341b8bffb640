/*
 * Holds the privacy and member protocol entries of a response and carries them through a Parcel
 * after the fields that ResponseBase writes and reads.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * 隐私协议和会员协议
 */
public class ProtocolDataBean extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written and read through writeParcelable and readParcelable, so a null protocol round-trips
     * as null.
     */
    public ProtocolBean privacyProtocol;
    public ProtocolBean memberProtocol;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16896,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // same order and format as the Parcel constructor reads them
        dest.writeParcelable(this.privacyProtocol, flags);
        dest.writeParcelable(this.memberProtocol, flags);
    }

    public ProtocolDataBean() {
    }

    /**
     * super(in) must run first because writeToParcel writes the ResponseBase fields before the two
     * protocols.
     */
    public ProtocolDataBean(Parcel in) {
        super(in);
        // ProtocolBean's class loader is passed so that readParcelable can find its CREATOR.
        this.privacyProtocol = in.readParcelable(ProtocolBean.class.getClassLoader());
        this.memberProtocol = in.readParcelable(ProtocolBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild instances; createFromParcel defers to the Parcel constructor
     * unless PatchProxy supplies the object.
     */
    public static final Parcelable.Creator<ProtocolDataBean> CREATOR =
            new Parcelable.Creator<ProtocolDataBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ProtocolDataBean createFromParcel(Parcel source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                            16897, new Class[]{Parcel.class}, ProtocolDataBean.class);
                    if (result.isSupported) {
                        return (ProtocolDataBean) result.result;
                    } else {
                        return new ProtocolDataBean(source);
                    }
                }

                @Override
                public ProtocolDataBean[] newArray(int size) {
                    // Entries start as null, as Parcelable.Creator.newArray requires.
                    return new ProtocolDataBean[size];
                }
            };


}
