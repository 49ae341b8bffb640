/*
 * Holds the fields of one house entry and moves them through a Parcel. writeToParcel writes
 * strings and primitives in a fixed order that the Parcel constructor reads back identically, and
 * CREATOR passes incoming Parcels to that constructor.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FamilyHouseDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String houseDistrict;
    public String price;
    /**
     * Primitive int, so it cannot be null and goes straight through writeInt and readInt.
     */
    public int priceChangeStatus;
    public String priceChangeDes;
    public boolean isAddDto;
    public long id;
    public String jumpUrl; //跳转连接

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4635, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.houseDistrict);
        dest.writeString(this.price);
        dest.writeInt(this.priceChangeStatus);
        dest.writeString(this.priceChangeDes);
        // The flag is stored as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(isAddDto ? (byte) 1 : (byte) 0);
        // Written as a long, so the matching read must be readLong; reading it with readInt would
        // misalign every field after it.
        dest.writeLong(this.id);
        dest.writeString(this.jumpUrl);
    }

    public FamilyHouseDto() {
    }

    public FamilyHouseDto(Parcel in) {
        this.houseDistrict = in.readString();
        this.price = in.readString();
        this.priceChangeStatus = in.readInt();
        this.priceChangeDes = in.readString();
        this.isAddDto = in.readByte() != 0;
        this.id = in.readLong();
        this.jumpUrl = in.readString();
    }

    public static final Parcelable.Creator<FamilyHouseDto> CREATOR = new Parcelable.Creator<FamilyHouseDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyHouseDto createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4636, new Class[]{Parcel.class}, FamilyHouseDto.class);
            if (result.isSupported) {
                return (FamilyHouseDto) result.result;
            }
            // Falls back to the Parcel constructor when no patch returns an instance.
            return new FamilyHouseDto(source);
        }

        @Override
        public FamilyHouseDto[] newArray(int size) {
            // Elements start as null until the framework fills them.
            return new FamilyHouseDto[size];
        }
    };
}
