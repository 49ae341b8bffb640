/*
 * A ResponseBase response that carries a list of WealthServiceCmsDto items plus two cache flags
 * and three Strings, and turns them into an Android Parcel and back. The base class's part is
 * written and read first, then this class's fields follow in a fixed sequence that the Parcel
 * constructor mirrors. Each list element is written through its own writeToParcel and rebuilt
 * through WealthServiceCmsDto.CREATOR.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class WealthServiceCmsInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean cacheData;

    public List<WealthServiceCmsDto> data;

    public String dataTime;

    public String extraInfo;

    public boolean isCacheData;

    public String resourceCode;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4671,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The base part must come first because the constructor calls super(in) before reading
        // anything else.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.cacheData ? (byte) 1 : (byte) 0);
        // writeTypedList writes the size and then each element; a null list is stored as -1 and
        // reads back as null, not as an empty list.
        dest.writeTypedList(this.data);
        dest.writeString(this.dataTime);
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        // resourceCode is written before extraInfo, the reverse of their declaration order; the
        // constructor follows the written order.
        dest.writeString(this.resourceCode);
        dest.writeString(this.extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WealthServiceCmsInfo() {

    }

    public WealthServiceCmsInfo(Parcel in) {
        super(in);
        this.cacheData = in.readByte() != 0;
        // Uses the element CREATOR, so WealthServiceCmsDto's read sequence governs each item in
        // the list.
        this.data = in.createTypedArrayList(WealthServiceCmsDto.CREATOR);
        this.dataTime = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }

    public static final Parcelable.Creator<WealthServiceCmsInfo> CREATOR = new Parcelable.Creator<WealthServiceCmsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthServiceCmsInfo createFromParcel(Parcel source) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    4672, new Class[]{Parcel.class}, WealthServiceCmsInfo.class);
            if (patchResult.isSupported) {
                return (WealthServiceCmsInfo) patchResult.result;
            }
            // Without a supported patch, the Parcel constructor reads the base part and then this
            // class's fields.
            return new WealthServiceCmsInfo(source);
        }

        @Override
        public WealthServiceCmsInfo[] newArray(int size) {
            return new WealthServiceCmsInfo[size];
        }
    };
}
