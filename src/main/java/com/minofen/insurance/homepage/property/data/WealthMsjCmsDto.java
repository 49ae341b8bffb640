/*
 * Holds sixteen String settings for one content entry, covering a not-logged-in state and a
 * logged-in state. The not-logged-in state has a title, three icon and description pairs, a show
 * flag and a URL. The logged-in state has a product name, description, credit amount and
 * description, URL, show flag and interest text. writeToParcel writes all sixteen in declaration
 * order, and the Parcel constructor reads them in that same order. WealthMsjCmsInfo writes lists
 * of these with writeTypedList and rebuilds them through CREATOR. Robust's PatchProxy is consulted
 * first on both paths.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthMsjCmsDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every field is a String, so each one may be null and travels with writeString/readString.
     */
    public String mashangjinNotLoginTitle;

    /**
     * Icon1 to Icon3 line up with Desc1 to Desc3 by number, forming three icon and text pairs.
     */
    public String mashangjinNotLoggedIcon1;

    public String mashangjinNotLoggedIcon2;

    public String mashangjinNotLoggedIcon3;

    public String mashangjinNotLoggedDesc1;

    public String mashangjinNotLoggedDesc2;

    public String mashangjinNotLoggedDesc3;

    /**
     * The show flags are Strings rather than booleans, so this class does not interpret their
     * values.
     */
    public String showMashangjinNotLogged;

    public String mashangjinProductName;

    public String mashangjinProductDesc;

    /**
     * Even the amount is kept as a String, so no number parsing or rounding happens during
     * parcelling.
     */
    public String mashangjinCreditAmount;

    public String mashangjinCreditDesc;

    public String mashangjinUrl;

    public String showMashangjinLogged;

    public String mashangjinNotLoggedUrl;

    public String mashangjinInterest;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch claims the call, none of the sixteen strings are written.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4661, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Since every field here is a String, an ordering mistake would not fail outright: it
        // would silently put one text into another field. The constructor must keep exactly this
        // order.
        dest.writeString(this.mashangjinNotLoginTitle);
        dest.writeString(this.mashangjinNotLoggedIcon1);
        dest.writeString(this.mashangjinNotLoggedIcon2);
        dest.writeString(this.mashangjinNotLoggedIcon3);
        dest.writeString(this.mashangjinNotLoggedDesc1);
        dest.writeString(this.mashangjinNotLoggedDesc2);
        dest.writeString(this.mashangjinNotLoggedDesc3);
        dest.writeString(this.showMashangjinNotLogged);
        dest.writeString(this.mashangjinProductName);
        dest.writeString(this.mashangjinProductDesc);
        dest.writeString(this.mashangjinCreditAmount);
        dest.writeString(this.mashangjinCreditDesc);
        dest.writeString(this.mashangjinUrl);
        dest.writeString(this.showMashangjinLogged);
        dest.writeString(this.mashangjinNotLoggedUrl);
        dest.writeString(this.mashangjinInterest);
    }

    public WealthMsjCmsDto() {
    }

    /**
     * This mirrors writeToParcel line for line; for example, the ninth read fills
     * mashangjinProductName because the ninth write came from that field.
     */
    public WealthMsjCmsDto(Parcel in) {
        this.mashangjinNotLoginTitle = in.readString();
        this.mashangjinNotLoggedIcon1 = in.readString();
        this.mashangjinNotLoggedIcon2 = in.readString();
        this.mashangjinNotLoggedIcon3 = in.readString();
        this.mashangjinNotLoggedDesc1 = in.readString();
        this.mashangjinNotLoggedDesc2 = in.readString();
        this.mashangjinNotLoggedDesc3 = in.readString();
        this.showMashangjinNotLogged = in.readString();
        this.mashangjinProductName = in.readString();
        this.mashangjinProductDesc = in.readString();
        this.mashangjinCreditAmount = in.readString();
        this.mashangjinCreditDesc = in.readString();
        this.mashangjinUrl = in.readString();
        this.showMashangjinLogged = in.readString();
        this.mashangjinNotLoggedUrl = in.readString();
        this.mashangjinInterest = in.readString();
    }

    public static final Parcelable.Creator<WealthMsjCmsDto> CREATOR = new Parcelable.Creator<WealthMsjCmsDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthMsjCmsDto createFromParcel(Parcel source) {
            // A patch may build each element itself; otherwise the field-by-field constructor
            // runs.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4662, new Class[]{Parcel.class}, WealthMsjCmsDto.class);
            if (proxy.isSupported) {
                return (WealthMsjCmsDto) proxy.result;
            }
            return new WealthMsjCmsDto(source);
        }

        @Override
        public WealthMsjCmsDto[] newArray(int size) {
            return new WealthMsjCmsDto[size];
        }
    };
}
