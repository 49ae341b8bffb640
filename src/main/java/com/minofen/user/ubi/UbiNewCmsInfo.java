/*
 * Holds the CMS resource response that supplies the Ubi tip text: a list of UbiTipsCmsDto entries
 * plus resource code, extra info, a time string and two cache flags. UbiSwitchHelper.loadCmsInfo
 * fills it from the local cache and then from the network, and initUbi reads the ubiTips of the
 * first entry. Parcel writing and the Parcel constructor must handle fields in the same order,
 * with the nested list serialized through UbiTipsCmsDto's own CREATOR.
 */
package com.minofen.user.ubi;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class UbiNewCmsInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null or empty; initUbi checks both before taking the first element.
     */
    public List<UbiTipsCmsDto> data;
    public String resourceCode;
    public String extraInfo;
    public String dataTime;
    public boolean cacheData;
    public boolean isCacheData;


    public UbiNewCmsInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 19150, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Each boolean goes in as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.cacheData ? (byte) 1 : (byte) 0);
        // writeTypedList records the size and then each element, and a null list is read back as
        // null by createTypedArrayList.
        dest.writeTypedList(this.data);
        dest.writeString(this.dataTime);
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceCode);
        dest.writeString(this.extraInfo);
    }

    /**
     * Reads in exactly the write order: cacheData, data, dataTime, isCacheData, resourceCode,
     * extraInfo; swapping any two reads would shift every later field.
     */
    public UbiNewCmsInfo(Parcel in) {
        super(in);
        this.cacheData = in.readByte() != 0;
        this.data = in.createTypedArrayList(UbiTipsCmsDto.CREATOR);
        this.dataTime = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<UbiNewCmsInfo> CREATOR = new Parcelable.Creator<UbiNewCmsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UbiNewCmsInfo createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public UbiNewCmsInfo[] newArray(int size) {
            return createArray(size);
        }

        public UbiNewCmsInfo create(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 19151, new Class[]{Parcel.class}, UbiNewCmsInfo.class);
            if (result.isSupported) {
                return (UbiNewCmsInfo) result.result;
            }
            return new UbiNewCmsInfo(source);
        }

        public UbiNewCmsInfo[] createArray(int size) {
            return new UbiNewCmsInfo[size];
        }
    };

}
