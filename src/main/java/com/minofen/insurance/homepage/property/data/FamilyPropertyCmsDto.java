/*
 * Holds the display and link fields for one item, 22 strings and two ints, and carries them
 * through a Parcel. writeToParcel and the Parcel constructor walk all 24 fields in the same order,
 * so the two methods together define the serialized layout and must be edited together. CREATOR
 * turns an incoming Parcel into an instance through that constructor unless a patch returns one
 * first.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FamilyPropertyCmsDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Primitive int, so an instance built by the empty constructor parcels it as 0.
     */
    public int id;
    public String materialCode;
    public String materialName;
    public String serviceCode;
    public String imageUrl;
    public String gotoUrl;
    public String bizOrgin;
    public String markText;
    public String markIcon;
    public String materialDesc;
    public String supportSystem;
    /**
     * Kept as a String rather than a boolean; it passes through the Parcel as text, with no
     * parsing here.
     */
    public String isNeedLogin;
    public String validateVersion;
    public String extraInfo;
    /**
     * Amounts such as this one and money are strings, so passing through a Parcel does no numeric
     * conversion or rounding.
     */
    public String insuredAmount;
    public String insuredDesc;
    public String productDesc;
    public String markIconShow;
    public String point;
    /**
     * Defaults to 0 when unset, and 0 is parceled like any other value.
     */
    public int bufferImageId; //本地图片资源id
    public String buttonInfo;
    public String value;
    public String money;
    public String buttonText;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4643, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every string goes through writeString, so a null field is written as a null marker and
        // read back as null.
        dest.writeInt(this.id);
        dest.writeString(this.materialCode);
        dest.writeString(this.materialName);
        dest.writeString(this.serviceCode);
        dest.writeString(this.imageUrl);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.bizOrgin);
        dest.writeString(this.markText);
        dest.writeString(this.markIcon);
        dest.writeString(this.materialDesc);
        dest.writeString(this.supportSystem);
        dest.writeString(this.isNeedLogin);
        dest.writeString(this.validateVersion);
        dest.writeString(this.extraInfo);
        dest.writeString(this.insuredAmount);
        dest.writeString(this.insuredDesc);
        dest.writeString(this.productDesc);
        dest.writeString(this.markIconShow);
        dest.writeString(this.point);
        // The only int besides id, sitting 20th between point and buttonInfo; the constructor
        // calls readInt at that same position, and moving either call would make readInt consume
        // string data.
        dest.writeInt(this.bufferImageId);
        dest.writeString(this.buttonInfo);
        dest.writeString(this.value);
        dest.writeString(this.money);
        dest.writeString(this.buttonText);
    }

    public FamilyPropertyCmsDto() {
    }

    public FamilyPropertyCmsDto(Parcel in) {
        // Reads mirror the writes one for one: readInt for id and bufferImageId, readString for
        // everything else.
        this.id = in.readInt();
        this.materialCode = in.readString();
        this.materialName = in.readString();
        this.serviceCode = in.readString();
        this.imageUrl = in.readString();
        this.gotoUrl = in.readString();
        this.bizOrgin = in.readString();
        this.markText = in.readString();
        this.markIcon = in.readString();
        this.materialDesc = in.readString();
        this.supportSystem = in.readString();
        this.isNeedLogin = in.readString();
        this.validateVersion = in.readString();
        this.extraInfo = in.readString();
        this.insuredAmount = in.readString();
        this.insuredDesc = in.readString();
        this.productDesc = in.readString();
        this.markIconShow = in.readString();
        this.point = in.readString();
        this.bufferImageId = in.readInt();
        this.buttonInfo = in.readString();
        this.value = in.readString();
        this.money = in.readString();
        this.buttonText = in.readString();
    }

    public static final Parcelable.Creator<FamilyPropertyCmsDto> CREATOR = new Parcelable.Creator<FamilyPropertyCmsDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyPropertyCmsDto createFromParcel(Parcel source) {
            // Returns the patched instance when supported; otherwise the Parcel constructor builds
            // it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4644, new Class[]{Parcel.class}, FamilyPropertyCmsDto.class);
            if (result.isSupported) {
                return (FamilyPropertyCmsDto) result.result;
            }
            return new FamilyPropertyCmsDto(source);
        }

        @Override
        public FamilyPropertyCmsDto[] newArray(int size) {
            return new FamilyPropertyCmsDto[size];
        }
    };
}
