/*
 * Response wrapper carrying a list of FamilyPropertyCmsDto items together with cache and metadata
 * fields. After the base response part it writes cacheData, the list, dataTime, isCacheData,
 * resourceCode and extraInfo. This order differs from the field declarations, and the Parcel
 * constructor reads the same sequence.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class FamilyPropertyCmsInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String dataTime;
    /**
     * isCacheData and cacheData are separate flags, each parceled in its own byte; setting one
     * leaves the other unchanged.
     */
    public boolean isCacheData;
    public String resourceCode;
    public String extraInfo;

    public boolean cacheData;
    /**
     * Declared as a List, but restored as an ArrayList by createTypedArrayList.
     */
    public List<FamilyPropertyCmsDto> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4645, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base part is written first so that super(in) in the constructor reads it before any
        // field here.
        super.writeToParcel(dest, flags);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.cacheData ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.data);
        dest.writeString(this.dataTime);
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceCode);
        dest.writeString(this.extraInfo);
    }

    public FamilyPropertyCmsInfo() {
    }

    public FamilyPropertyCmsInfo(Parcel in) {
        super(in);
        // Follows the writeToParcel order, not the declaration order; a new field has to go at the
        // same position in both methods.
        this.cacheData = in.readByte() != 0;
        // A null list, written as count -1, comes back as null rather than an empty list.
        this.data = in.createTypedArrayList(FamilyPropertyCmsDto.CREATOR);
        this.dataTime = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyPropertyCmsInfo> CREATOR = new Parcelable.Creator<FamilyPropertyCmsInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyPropertyCmsInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4646, new Class[]{Parcel.class}, FamilyPropertyCmsInfo.class);
            if (result.isSupported) {
                return (FamilyPropertyCmsInfo) result.result;
            }
            return new FamilyPropertyCmsInfo(source);
        }

        @Override
        public FamilyPropertyCmsInfo[] newArray(int size) {
            return new FamilyPropertyCmsInfo[size];
        }
    };
}
