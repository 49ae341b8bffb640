/*
 * Holds one content item of ten values, nine Strings and one int, and turns it into an Android
 * Parcel and back. writeToParcel fixes the layout and the Parcel constructor reads it back in the
 * same sequence. WealthServiceCmsInfo relies on CREATOR to rebuild each item of its list, so any
 * change to this layout changes what that list reads. writeToParcel and createFromParcel both let
 * Robust's PatchProxy take the call first.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthServiceCmsDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String materialName;

    public String materialDesc;

    public String buttonText;

    public String buttonColor;

    public String gotoUrl;

    public String imageUrl;

    public String showFuwu;

    public String validateVersion;

    public int id;

    public String isNeedLogin;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch replaces the whole write, so nothing below runs.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4669,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // All ten fields go out in declaration order; isNeedLogin is kept as a String, not a
        // boolean.
        dest.writeString(this.materialName);
        dest.writeString(this.materialDesc);
        dest.writeString(this.buttonText);
        dest.writeString(this.buttonColor);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.showFuwu);
        dest.writeString(this.validateVersion);
        // id is the only int in the layout, placed between validateVersion and isNeedLogin; the
        // constructor must read it at that same position.
        dest.writeInt(this.id);
        dest.writeString(this.isNeedLogin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every String null and id at 0.
     */
    public WealthServiceCmsDto() {

    }

    /**
     * Mirrors writeToParcel field for field. Adding a field means inserting the matching read at
     * the same point, or every later read takes the wrong value.
     */
    public WealthServiceCmsDto(Parcel in) {
        this.materialName = in.readString();
        this.materialDesc = in.readString();
        this.buttonText = in.readString();
        this.buttonColor = in.readString();
        this.gotoUrl = in.readString();
        this.imageUrl = in.readString();
        this.showFuwu = in.readString();
        this.validateVersion = in.readString();
        this.id = in.readInt();
        this.isNeedLogin = in.readString();
    }

    public static final Creator<WealthServiceCmsDto> CREATOR = new Creator<WealthServiceCmsDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthServiceCmsDto createFromParcel(Parcel source) {
            // A supported patch returns its own object in place of a freshly read one.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    4670, new Class[]{Parcel.class}, WealthServiceCmsDto.class);
            if (patchResult.isSupported) {
                return (WealthServiceCmsDto) patchResult.result;
            }
            return new WealthServiceCmsDto(source);
        }

        @Override
        public WealthServiceCmsDto[] newArray(int size) {
            return new WealthServiceCmsDto[size];
        }
    };
}
