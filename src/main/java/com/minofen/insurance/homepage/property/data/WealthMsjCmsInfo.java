/*
 * Wraps a list of WealthMsjCmsDto entries, together with two cache flags, a data time, a resource
 * code and extra info, inside the common ResponseBase response. It uses the same parcel layout as
 * WealthEnquityCmsInfo, differing only in the element type. The base fields are written first,
 * then the six fields in a fixed order that the Parcel constructor reads back identically.
 * Robust's PatchProxy may take over writeToParcel or createFromParcel.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class WealthMsjCmsInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean cacheData;

    /**
     * A null list survives the round trip, because writeTypedList writes -1 for it and
     * createTypedArrayList turns that back into null.
     */
    public List<WealthMsjCmsDto> data;

    public String dataTime;

    public boolean isCacheData;

    public String resourceCode;

    public String extraInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles this call, the base and field writes below are all skipped.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4663, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base fields must precede the list, matching the super(in) call at the top of the
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.cacheData ? (byte) 1 : (byte) 0);
        // Elements are written without class names, so the reader has to name
        // WealthMsjCmsDto.CREATOR explicitly.
        dest.writeTypedList(this.data);
        dest.writeString(this.dataTime);
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceCode);
        dest.writeString(this.extraInfo);
    }

    public WealthMsjCmsInfo() {
    }

    public WealthMsjCmsInfo(Parcel in) {
        super(in);
        this.cacheData = in.readByte() != 0;
        // Each element is rebuilt through WealthMsjCmsDto.CREATOR in list order; the read position
        // then sits just past the list, where dataTime begins.
        this.data = in.createTypedArrayList(WealthMsjCmsDto.CREATOR);
        this.dataTime = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }

    public static final Parcelable.Creator<WealthMsjCmsInfo> CREATOR = new Parcelable.Creator<WealthMsjCmsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthMsjCmsInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4664, new Class[]{Parcel.class}, WealthMsjCmsInfo.class);
            if (proxy.isSupported) {
                return (WealthMsjCmsInfo) proxy.result;
            }
            return new WealthMsjCmsInfo(source);
        }

        @Override
        public WealthMsjCmsInfo[] newArray(int size) {
            return new WealthMsjCmsInfo[size];
        }
    };
}
