/*
 * Parcelable holder for an ID-document record of nine strings and three longs. writeToParcel and
 * the Parcel constructor must walk the twelve fields in the same order, typeName last, because
 * Parcel reads are positional. Adding or moving a field in one without the other shifts every
 * later value. CREATOR rebuilds instances from a Parcel, and the no-arg constructor leaves every
 * field at its default.
 */
package com.minofen.user.idmanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class IDCardDTO implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect; // PatchProxy

    public String certificatesName;
    public String certificatesNumber;
    public String certificatesType;
    public long contactsId;
    public String creator;
    public long gmtCreated;
    public String id;
    public String imageUrl;
    public long cerId;
    public String name;
    public String cerStatus;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18070,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The order here is the wire format: three strings, a long, a string, a long, two strings,
        // a long, then three strings.
        dest.writeString(this.certificatesName);
        dest.writeString(this.certificatesNumber);
        dest.writeString(this.certificatesType);
        dest.writeLong(this.contactsId);
        dest.writeString(this.creator);
        dest.writeLong(this.gmtCreated);
        dest.writeString(this.id);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.cerId);
        dest.writeString(this.name);
        dest.writeString(this.cerStatus);
        dest.writeString(this.typeName);
    }

    public IDCardDTO() {
    }

    public IDCardDTO(Parcel in) {
        // Reads mirror writeToParcel step for step; unlike the writer, this constructor has no
        // PatchProxy check.
        this.certificatesName = in.readString();
        this.certificatesNumber = in.readString();
        this.certificatesType = in.readString();
        this.contactsId = in.readLong();
        this.creator = in.readString();
        this.gmtCreated = in.readLong();
        this.id = in.readString();
        this.imageUrl = in.readString();
        this.cerId = in.readLong();
        this.name = in.readString();
        this.cerStatus = in.readString();
        this.typeName = in.readString();
    }

    public static final Parcelable.Creator<IDCardDTO> CREATOR = new Parcelable.Creator<IDCardDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect; // PatchProxy

        @Override
        public IDCardDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18071,
                    new Class[]{Parcel.class}, IDCardDTO.class);
            if (result.isSupported) {
                return (IDCardDTO) result.result;
            }
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new IDCardDTO(source);
        }

        @Override
        public IDCardDTO[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new IDCardDTO[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    public String typeName;
}
