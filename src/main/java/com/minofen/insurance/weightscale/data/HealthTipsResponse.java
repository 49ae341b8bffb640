/*
 * Holds a list of tips, each a BMI string and a text string, and moves it through a Parcel after
 * the ResponseBase fields. The list is written with writeList and read back into a fresh ArrayList
 * using the class loader of the tip type, so the tips travel as general values rather than as
 * Parcelables. CREATOR rebuilds instances through the Parcel constructor, and both writing and
 * creating first give a Robust patch the chance to handle the call.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * healthTipsResponse
 */
public class HealthTipsResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<TipsContnent> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8479, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeList writes each element as a tagged value; for a null list it writes only a length
        // of -1.
        dest.writeList(this.data);
    }

    public HealthTipsResponse() {
    }

    public HealthTipsResponse(Parcel in) {
        super(in);
        // The list is created before reading, so a null list written as length -1 reads back as an
        // empty list instead of null.
        this.data = new ArrayList<TipsContnent>();
        in.readList(this.data, TipsContnent.class.getClassLoader());
    }

    public static final Parcelable.Creator<HealthTipsResponse> CREATOR = new Parcelable.Creator<HealthTipsResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HealthTipsResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8480, new Class[] { Parcel.class }, HealthTipsResponse.class);
            if (result.isSupported) {
                return (HealthTipsResponse) result.result;
            }

            return new HealthTipsResponse(source);
        }

        @Override
        public HealthTipsResponse[] newArray(int size) {
            return new HealthTipsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializable, which lets writeList store each tip through Java serialization rather than as
     * a Parcelable.
     */
    public class TipsContnent implements Serializable {
        public String BMI;
        public String text;
    }
}
