/*
 * Describes one CMS material entry: strings for codes, names, descriptions, image and link
 * addresses, marks and insurance text, two int ids, and the ubiTips text that UbiSwitchHelper
 * shows when starting Ubi. It is Parcelable so UbiNewCmsInfo can write its list with
 * writeTypedList and rebuild it through CREATOR. writeToParcel and the Parcel constructor follow
 * their own fixed order, unrelated to the declaration order, and must stay in step field for
 * field.
 */
package com.minofen.user.ubi;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UbiTipsCmsDto implements  Parcelable{

    public static ChangeQuickRedirect changeQuickRedirect;

    public String       bizOrgin;
    public String       title;
    public String       materialCode;
    public String       validateVersion;
    public String       materialDesc;
    public String       iconUrl;
    public String       extraInfo;
    public String       serviceCode;
    public String       status;
    public String       markText;
    public String       materialName;
    public String       imageUrl;
    public String       ubiTips;
    public String       markIconShow;
    /**
     * id is written first and bufferImageId second to last; they are the two int fields, read with
     * readInt, so moving either one changes the layout of every field that follows it.
     */
    public int       id;
    public int       bufferImageId;
    public String       insuredAmount;
    public String       point;
    public String       isNeedLogin;
    public String       markIcon;
    public String       insuredDesc;
    public String       supportSystem;
    public String       productDesc;
    public String       gotoUrl;



    public UbiTipsCmsDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is boxed and described by Integer.TYPE for the redirect check; when the redirect
        // reports the call handled, none of the fields below are written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 19152, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.id);
        dest.writeString(this.materialCode);
        dest.writeString(this.materialName);
        dest.writeString(this.materialDesc);
        dest.writeString(this.serviceCode);
        dest.writeString(this.imageUrl);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.bizOrgin);
        dest.writeString(this.iconUrl);
        dest.writeString(this.title);
        dest.writeString(this.markText);
        dest.writeString(this.markIcon);
        dest.writeString(this.markIconShow);
        dest.writeString(this.productDesc);
        dest.writeString(this.supportSystem);
        dest.writeString(this.isNeedLogin);
        dest.writeString(this.validateVersion);
        dest.writeString(this.extraInfo);
        dest.writeString(this.insuredAmount);
        dest.writeString(this.insuredDesc);
        dest.writeString(this.point);
        dest.writeString(this.status);
        dest.writeInt(this.bufferImageId);
        // ubiTips goes last; a new field has to be added at matching positions here and in the
        // Parcel constructor.
        dest.writeString(this.ubiTips);
    }

    public UbiTipsCmsDto(Parcel in) {
        this.id = in.readInt();
        this.materialCode = in.readString();
        this.materialName = in.readString();
        this.materialDesc = in.readString();
        this.serviceCode = in.readString();
        this.imageUrl = in.readString();
        this.gotoUrl = in.readString();
        this.bizOrgin = in.readString();
        this.iconUrl = in.readString();
        this.title = in.readString();
        this.markText = in.readString();
        this.markIcon = in.readString();
        this.markIconShow = in.readString();
        this.productDesc = in.readString();
        this.supportSystem = in.readString();
        this.isNeedLogin = in.readString();
        this.validateVersion = in.readString();
        this.extraInfo = in.readString();
        this.insuredAmount = in.readString();
        this.insuredDesc = in.readString();
        this.point = in.readString();
        this.status = in.readString();
        this.bufferImageId = in.readInt();
        // Each read mirrors the write at the same position above; a null string written by
        // writeString comes back as null here.
        this.ubiTips = in.readString();
    }

    public static final Creator<UbiTipsCmsDto> CREATOR = new Creator<UbiTipsCmsDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UbiTipsCmsDto createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public UbiTipsCmsDto[] newArray(int size) {
            return createArray(size);
        }

        // Gives a registered redirect the first chance to build the entry; otherwise the Parcel
        // constructor reads the fields.
        public UbiTipsCmsDto create(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 19153, new Class[]{Parcel.class}, UbiTipsCmsDto.class);
            if (result.isSupported) {
                return (UbiTipsCmsDto) result.result;
            }
            return new UbiTipsCmsDto(source);
        }

        public UbiTipsCmsDto[] createArray(int size) {
            return new UbiTipsCmsDto[size];
        }
    };
}
