/*
 * Carries one banner record from a network response and lets it cross Android component boundaries
 * as a Parcelable. Writing goes through ResponseBase first and then stores the nested WsBannerInfo
 * as one Serializable object. The Parcel constructor reads in the same order, and CREATOR calls
 * that constructor whenever a parcel is unpacked.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

public class WsBannerResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WsBannerInfo data;

    public static final Parcelable.Creator<WsBannerResponse> CREATOR = new Parcelable.Creator<WsBannerResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WsBannerResponse createFromParcel(Parcel source) {
            // When PatchProxy reports the call as supported, its result is returned instead of a
            // new instance built from the parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8498,
                    new Class[]{Parcel.class}, WsBannerResponse.class);
            if (result.isSupported) {
                return (WsBannerResponse) result.result;
            }
            return new WsBannerResponse(source);
        }

        @Override
        public WsBannerResponse[] newArray(int size) {
            return new WsBannerResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
            changeQuickRedirect, false, 8497,
            new Class[] {Parcel.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            return;
        }
        // Base fields must be written first, because the Parcel constructor calls super(in) before
        // it reads data; any other order would misalign the reads.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(data);
    }

    public WsBannerResponse() {
    }

    public WsBannerResponse(Parcel in) {
        super(in);
        this.data = (WsBannerInfo) in.readSerializable();
    }

    /**
     * Plain holder filled from the response; all five string fields travel inside the single
     * writeSerializable call above.
     */
    public class WsBannerInfo implements Serializable {
        public String materialId;
        public String materialDesc;
        public String materialName;
        public String gotoUrl;
        public String isNeedLogin;
    }
}
