/*
 * Wraps a list of invite content items in the shared network response base and adds cache flags, a
 * data time, a resource code and extra info. Parcelling handles the ResponseBase part first
 * through super. The subclass fields follow in an order that differs from their declaration order:
 * cacheData, data, dataTime, isCacheData, resourceCode, extraInfo.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class FamilyInviteCmsInfo extends ResponseBase {

    public boolean cacheData;
    public String dataTime;

    public boolean isCacheData;

    public String resourceCode;
    public String extraInfo;

    public List<FamilyInviteCmsDto> data;

    public static final Parcelable.Creator<FamilyInviteCmsInfo> CREATOR = new Parcelable.Creator<FamilyInviteCmsInfo>() {

        public FamilyInviteCmsInfo createFromParcel(Parcel source) {
            return new FamilyInviteCmsInfo(source);
        }

        public FamilyInviteCmsInfo[] newArray(int size) {
            return new FamilyInviteCmsInfo[size];
        }
    };

    public FamilyInviteCmsInfo() {};

    public FamilyInviteCmsInfo(Parcel source) {
        super(source);
        // Each boolean travels as one byte, 1 for true and 0 for false; on reading, any non-zero
        // byte counts as true.
        cacheData = source.readByte() != 0;
        data = source.createTypedArrayList(FamilyInviteCmsDto.CREATOR);
        dataTime = source.readString();
        isCacheData = source.readByte() != 0;
        resourceCode = source.readString();
        extraInfo = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must come before the subclass fields, so that super(source) in the constructor
        // reads the same leading bytes.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (cacheData ? 1 : 0));
        dest.writeTypedList(data);
        dest.writeString(dataTime);
        dest.writeByte((byte) (isCacheData ? 1 : 0));
        dest.writeString(resourceCode);
        dest.writeString(extraInfo);
    }

}
