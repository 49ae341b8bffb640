/*
 * Holds one content item of three Strings and turns it into an Android Parcel and back.
 * writeToParcel and the Parcel constructor handle the fields in the same sequence, and CREATOR is
 * used by WealthStockMarcketCmsInfo to rebuild each item of its list. writeToParcel and
 * createFromParcel both let Robust's PatchProxy take the call first.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthStockMarketCmsDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String showGupiao;

    public String gotoUrl;

    public String materialName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4675,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Layout is showGupiao, gotoUrl, materialName; a null String is written as null and reads
        // back as null.
        dest.writeString(this.showGupiao);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.materialName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WealthStockMarketCmsDto() {

    }

    /**
     * Reads the three Strings in the written sequence; reordering either side swaps values between
     * fields without any error.
     */
    public WealthStockMarketCmsDto(Parcel in) {
        this.showGupiao = in.readString();
        this.gotoUrl = in.readString();
        this.materialName = in.readString();
    }

    public static final Creator<WealthStockMarketCmsDto> CREATOR = new Creator<WealthStockMarketCmsDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthStockMarketCmsDto createFromParcel(Parcel source) {
            // A supported patch supplies the instance directly; otherwise the Parcel constructor
            // builds it.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    4676, new Class[]{Parcel.class}, WealthStockMarketCmsDto.class);
            if (patchResult.isSupported) {
                return (WealthStockMarketCmsDto) patchResult.result;
            }
            return new WealthStockMarketCmsDto(source);
        }

        @Override
        public WealthStockMarketCmsDto[] newArray(int size) {
            return new WealthStockMarketCmsDto[size];
        }
    };
}
