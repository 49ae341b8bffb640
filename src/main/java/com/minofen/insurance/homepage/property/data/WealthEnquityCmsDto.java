/*
 * Holds one content entry: a numeric id plus nine strings for name, description, target URL, image
 * URL, button text and colour, and flag or version values. It moves through an Android Parcel
 * field by field. WealthEnquityCmsInfo writes a list of these with writeTypedList and rebuilds it
 * through CREATOR. The write order and the read order form a single layout that both sides must
 * keep. Robust's PatchProxy may take over writeToParcel or createFromParcel.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthEnquityCmsDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only primitive field; it is written with writeInt, so it cannot be null and defaults to
     * 0.
     */
    public int id;

    /**
     * This flag is kept as a String, not a boolean, so it is parcelled with writeString and may be
     * null.
     */
    public String isNeedLogin;

    public String materialName;

    public String materialDesc;

    public String gotoUrl;

    public String imageUrl;

    public String buttonText;

    public String buttonColor;

    /**
     * Also a String flag; any interpretation of its value happens outside this class.
     */
    public String showQuanyi;

    public String validateVersion;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the call, none of the fields below are written.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4655, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Ten writes in fixed order; the constructor mirrors them one for one, so a field added,
        // removed or moved on one side only garbles every field after it.
        dest.writeInt(this.id);
        dest.writeString(this.isNeedLogin);
        dest.writeString(this.materialName);
        dest.writeString(this.materialDesc);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.buttonText);
        dest.writeString(this.buttonColor);
        dest.writeString(this.showQuanyi);
        dest.writeString(this.validateVersion);
    }

    public WealthEnquityCmsDto() {
    }

    /**
     * This reads back in the same sequence as writeToParcel, starting with the int id and then the
     * nine strings.
     */
    public WealthEnquityCmsDto(Parcel in) {
        this.id = in.readInt();
        this.isNeedLogin = in.readString();
        this.materialName = in.readString();
        this.materialDesc = in.readString();
        this.gotoUrl = in.readString();
        this.imageUrl = in.readString();
        this.buttonText = in.readString();
        this.buttonColor = in.readString();
        this.showQuanyi = in.readString();
        this.validateVersion = in.readString();
    }

    public static final Parcelable.Creator<WealthEnquityCmsDto> CREATOR = new Parcelable.Creator<WealthEnquityCmsDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthEnquityCmsDto createFromParcel(Parcel source) {
            // When called through createTypedArrayList, this runs once per list element, and a
            // patch may supply each element instead.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4656, new Class[]{Parcel.class}, WealthEnquityCmsDto.class);
            if (proxy.isSupported) {
                return (WealthEnquityCmsDto) proxy.result;
            }
            return new WealthEnquityCmsDto(source);
        }

        @Override
        public WealthEnquityCmsDto[] newArray(int size) {
            return new WealthEnquityCmsDto[size];
        }
    };
}
