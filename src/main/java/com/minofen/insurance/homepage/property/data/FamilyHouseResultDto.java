/*
 * Groups a list of house entries with two link strings and parcels them in the order jumpUrl,
 * list, addHouseUrl, which the Parcel constructor mirrors. Each list element is flattened by
 * FamilyHouseDto's own writeToParcel and rebuilt through FamilyHouseDto.CREATOR.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class FamilyHouseResultDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String jumpUrl; //跳转连接
    public ArrayList<FamilyHouseDto> myHouseList;
    public String addHouseUrl; //跳转连接

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4641, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.jumpUrl);
        // writeTypedList writes the element count and then each element without a class name, so
        // the reader needs the concrete CREATOR; a null list is written as count -1.
        dest.writeTypedList(this.myHouseList);
        dest.writeString(this.addHouseUrl);
    }

    public FamilyHouseResultDto() {
    }

    public FamilyHouseResultDto(Parcel in) {
        this.jumpUrl = in.readString();
        // Builds a new ArrayList of the stored count through FamilyHouseDto.CREATOR; a count of -1
        // from a null list yields null, and an empty list comes back empty.
        this.myHouseList = in.createTypedArrayList(FamilyHouseDto.CREATOR);
        this.addHouseUrl = in.readString();
    }

    public static final Parcelable.Creator<FamilyHouseResultDto> CREATOR = new Parcelable.Creator<FamilyHouseResultDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyHouseResultDto createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4642, new Class[]{Parcel.class}, FamilyHouseResultDto.class);
            if (result.isSupported) {
                return (FamilyHouseResultDto) result.result;
            }
            return new FamilyHouseResultDto(source);
        }

        @Override
        public FamilyHouseResultDto[] newArray(int size) {
            return new FamilyHouseResultDto[size];
        }
    };
}
