/*
 * Wraps a list of WealthEnquityCmsDto entries, together with two cache flags, a data time, a
 * resource code and extra info, inside the common ResponseBase response. It moves the whole
 * structure through an Android Parcel. The base fields are written first, then the six fields in a
 * fixed order; the Parcel constructor reads them back in the same order. Robust's PatchProxy gets
 * the first chance at both writeToParcel and createFromParcel.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class WealthEnquityCmsInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean cacheData;

    /**
     * The list may be null; writeTypedList writes a -1 length for null, and createTypedArrayList
     * then returns null.
     */
    public List<WealthEnquityCmsDto> data;

    public String dataTime;

    /**
     * This second flag is parcelled separately from cacheData, each as its own byte, so the two
     * values are independent of each other.
     */
    public boolean isCacheData;

    public String resourceCode;

    public String extraInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch that handles this call replaces the base write and all six field writes.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4657, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // This comes first because the constructor calls super(in) before its own reads.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.cacheData ? (byte) 1 : (byte) 0);
        // For each element, a presence marker and then the element's own fields are written; no
        // class name is included, so the reader must know the element type.
        dest.writeTypedList(this.data);
        dest.writeString(this.dataTime);
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceCode);
        dest.writeString(this.extraInfo);
    }

    public WealthEnquityCmsInfo() {
    }

    public WealthEnquityCmsInfo(Parcel in) {
        super(in);
        this.cacheData = in.readByte() != 0;
        // The element type is supplied through WealthEnquityCmsDto.CREATOR, which matches the
        // typed write; the result is an ArrayList, or null if null was written.
        this.data = in.createTypedArrayList(WealthEnquityCmsDto.CREATOR);
        this.dataTime = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }

    public static final Parcelable.Creator<WealthEnquityCmsInfo> CREATOR = new Parcelable.Creator<WealthEnquityCmsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthEnquityCmsInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4658, new Class[]{Parcel.class}, WealthEnquityCmsInfo.class);
            if (proxy.isSupported) {
                return (WealthEnquityCmsInfo) proxy.result;
            }
            return new WealthEnquityCmsInfo(source);
        }

        @Override
        public WealthEnquityCmsInfo[] newArray(int size) {
            return new WealthEnquityCmsInfo[size];
        }
    };
}
