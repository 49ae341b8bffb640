/*
 * A ResponseBase response that carries a list of WealthStockMarketCmsDto items, two cache flags
 * and three Strings, and turns them into an Android Parcel and back. writeToParcel first delegates
 * to the base class, then appends this class's fields; the Parcel constructor calls super(in) and
 * reads them back in the same sequence. List items are rebuilt through
 * WealthStockMarketCmsDto.CREATOR, so that class's layout is nested inside this one.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class WealthStockMarcketCmsInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean cacheData;

    public List<WealthStockMarketCmsDto> data;

    public String dataTime;

    public String extraInfo;

    public boolean isCacheData;

    public String resourceCode;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4673,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Writing the base part first matches super(in) being the first step of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // Each boolean takes one byte, 1 or 0, and is read back with != 0.
        dest.writeByte(this.cacheData ? (byte) 1 : (byte) 0);
        // The element count precedes the items; a null list becomes -1 and is restored as null.
        dest.writeTypedList(this.data);
        dest.writeString(this.dataTime);
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        // The sequence is resourceCode then extraInfo, even though extraInfo is declared earlier;
        // both sides must keep this sequence.
        dest.writeString(this.resourceCode);
        dest.writeString(this.extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WealthStockMarcketCmsInfo() {

    }

    public WealthStockMarcketCmsInfo(Parcel in) {
        super(in);
        this.cacheData = in.readByte() != 0;
        // Each element is rebuilt by WealthStockMarketCmsDto.CREATOR from the bytes its
        // writeToParcel produced.
        this.data = in.createTypedArrayList(WealthStockMarketCmsDto.CREATOR);
        this.dataTime = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }

    public static final Parcelable.Creator<WealthStockMarcketCmsInfo> CREATOR = new Parcelable.Creator<WealthStockMarcketCmsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthStockMarcketCmsInfo createFromParcel(Parcel source) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    4674, new Class[]{Parcel.class}, WealthStockMarcketCmsInfo.class);
            if (patchResult.isSupported) {
                return (WealthStockMarcketCmsInfo) patchResult.result;
            }
            return new WealthStockMarcketCmsInfo(source);
        }

        @Override
        public WealthStockMarcketCmsInfo[] newArray(int size) {
            return new WealthStockMarcketCmsInfo[size];
        }
    };
}
