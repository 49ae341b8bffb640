/*
 * Carries the strings of one offer entry across Android Parcels, so it can travel inside Intents,
 * Bundles or enclosing parcelables such as NewPolicyDetailServicesDto. writeToParcel writes the
 * six strings in a fixed order, and the Parcel constructor reads them back in the same order.
 * CREATOR is the path by which the system and typed-list readers rebuild instances. writeToParcel
 * and createFromParcel first ask PatchProxy whether a patch handles the call.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewPolicyDetailOfferDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String offerCode;
    public String offerTitle;
    public String offerDesc;
    public String offerIcon;
    public String offerBackPic;
    public String gotoUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the proxy reports the call as supported, the body is skipped and this method writes
        // nothing itself.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10926, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Field order here must mirror the Parcel constructor one to one; inserting a field means
        // adding it at the same position on both sides. Null strings round-trip as null.
        dest.writeString(this.offerCode);
        dest.writeString(this.offerTitle);
        dest.writeString(this.offerDesc);
        dest.writeString(this.offerIcon);
        dest.writeString(this.offerBackPic);
        dest.writeString(this.gotoUrl);
    }

    public NewPolicyDetailOfferDto() {
    }

    /**
     * Called through CREATOR, including when NewPolicyDetailServicesDto reads its offer list with
     * createTypedArrayList.
     */
    public NewPolicyDetailOfferDto(Parcel in) {
        this.offerCode = in.readString();
        this.offerTitle = in.readString();
        this.offerDesc = in.readString();
        this.offerIcon = in.readString();
        this.offerBackPic = in.readString();
        this.gotoUrl = in.readString();
    }

    public static final Creator<NewPolicyDetailOfferDto> CREATOR = new Creator<NewPolicyDetailOfferDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailOfferDto createFromParcel(Parcel source) {
            // A patch can supply the result directly; otherwise deserialization falls through to
            // the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10927, new Class[]{Parcel.class}, NewPolicyDetailOfferDto.class);
            if (result.isSupported) {
                return (NewPolicyDetailOfferDto) result.result;
            }
            return new NewPolicyDetailOfferDto(source);
        }

        @Override
        public NewPolicyDetailOfferDto[] newArray(int size) {
            // Slots start as null and are filled by the caller.
            return new NewPolicyDetailOfferDto[size];
        }
    };
}
