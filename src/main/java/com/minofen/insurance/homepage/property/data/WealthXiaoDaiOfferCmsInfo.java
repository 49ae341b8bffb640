/*
 * Wraps a ResponseBase with an ArrayList of WealthXiaoDaiOfferCmsDto offers and makes it
 * Parcelable. The base class writes and reads its own part first. The list follows as a typed list
 * whose items are rebuilt through WealthXiaoDaiOfferCmsDto.CREATOR, so the super calls must stay
 * ahead of the list on both sides.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class WealthXiaoDaiOfferCmsInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<WealthXiaoDaiOfferCmsDto> data;

    public WealthXiaoDaiOfferCmsInfo() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4687, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // A null list is written as a length of -1 and read back by createTypedArrayList as null;
        // an empty list comes back empty.
        dest.writeTypedList(this.data);
    }

    public WealthXiaoDaiOfferCmsInfo(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(WealthXiaoDaiOfferCmsDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WealthXiaoDaiOfferCmsInfo> CREATOR = new Parcelable.Creator<WealthXiaoDaiOfferCmsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WealthXiaoDaiOfferCmsInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4688, new Class[]{Parcel.class}, WealthXiaoDaiOfferCmsInfo.class);
            return proxy.isSupported ? (WealthXiaoDaiOfferCmsInfo) proxy.result : new WealthXiaoDaiOfferCmsInfo(source);
        }

        // Per the Parcelable contract, the array is returned with all slots null for the caller to
        // fill.
        public WealthXiaoDaiOfferCmsInfo[] newArray(int size) {
            return new WealthXiaoDaiOfferCmsInfo[size];
        }
    };
}
