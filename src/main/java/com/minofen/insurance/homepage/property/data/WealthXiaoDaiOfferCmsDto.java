/*
 * Holds one offer item of three strings (product tag, image URL, mark icon) and makes it
 * Parcelable so it can travel inside WealthXiaoDaiOfferCmsInfo's typed list. writeToParcel and the
 * Parcel constructor must keep the same three-string order. A Parcel carries no field names, so
 * swapping two reads would put the image URL into the tag.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthXiaoDaiOfferCmsDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String xiaodaiProductTag;
    public String imageUrl;
    public String markIcon;

    public WealthXiaoDaiOfferCmsDto() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch replaces the whole write, so none of the three strings are written
        // here in that case.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4685, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null strings are written as null markers and read back as null, so unset fields survive
        // the round trip.
        dest.writeString(this.xiaodaiProductTag);
        dest.writeString(this.imageUrl);
        dest.writeString(this.markIcon);
    }

    public WealthXiaoDaiOfferCmsDto(Parcel in) {
        this.xiaodaiProductTag = in.readString();
        this.imageUrl = in.readString();
        this.markIcon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WealthXiaoDaiOfferCmsDto> CREATOR = new Parcelable.Creator<WealthXiaoDaiOfferCmsDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WealthXiaoDaiOfferCmsDto createFromParcel(Parcel source) {
            // Falls back to the Parcel constructor unless an installed patch reports support and
            // supplies the object.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4686, new Class[]{Parcel.class}, WealthXiaoDaiOfferCmsDto.class);
            return proxy.isSupported ? (WealthXiaoDaiOfferCmsDto) proxy.result : new WealthXiaoDaiOfferCmsDto(source);
        }

        public WealthXiaoDaiOfferCmsDto[] newArray(int size) {
            return new WealthXiaoDaiOfferCmsDto[size];
        }
    };
}
