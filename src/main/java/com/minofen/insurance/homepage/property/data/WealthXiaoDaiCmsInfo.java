/*
 * Carries a CMS response payload (a list of WealthXiaoDaiCmsDto items plus a resource code, two
 * cache flags, a data time and extra info) on top of ResponseBase, and moves it across Android
 * Parcels. writeToParcel and the Parcel constructor form a pair: the base fields go first through
 * super, then this class's six fields in one fixed order. Any field added or moved must therefore
 * change in both places. CREATOR rebuilds instances through the Parcel constructor unless a hot
 * patch supplies the result.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class WealthXiaoDaiCmsInfo extends ResponseBase {
    /**
     * Static patch hook that PatchProxy consults at the top of each guarded method; the anonymous
     * CREATOR carries its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<WealthXiaoDaiCmsDto> data;
    public String resourceCode;
    public boolean cacheData;
    public boolean isCacheData;
    public String dataTime;
    public String extraInfo;
    
    public WealthXiaoDaiCmsInfo() {

    }

    public WealthXiaoDaiCmsInfo(Parcel in) {
        super(in);
        // Read order must match writeToParcel exactly: cacheData, data, dataTime, isCacheData,
        // resourceCode, extraInfo. A byte of 0 reads as false and any other value as true.
        this.cacheData = in.readByte() != 0;
        // A list written as null (a length of -1) comes back as null, not as an empty list.
        this.data = in.createTypedArrayList(WealthXiaoDaiCmsDto.CREATOR);
        this.dataTime = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as supported, a patch has done the work and nothing is
        // written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4683, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeByte(this.cacheData ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.data);
        dest.writeString(this.dataTime);
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceCode);
        dest.writeString(this.extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WealthXiaoDaiCmsInfo> CREATOR = new Parcelable.Creator<WealthXiaoDaiCmsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WealthXiaoDaiCmsInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4684, new Class[]{Parcel.class}, WealthXiaoDaiCmsInfo.class);
            return proxy.isSupported ? (WealthXiaoDaiCmsInfo) proxy.result : new WealthXiaoDaiCmsInfo(source);
        }

        public WealthXiaoDaiCmsInfo[] newArray(int size) {
            return new WealthXiaoDaiCmsInfo[size];
        }
    };
}
