/*
 * Carries a response whose payload, held in data rather than result, is a list of HlVideoAdInfo
 * entries, each with a channel, a target link, an id, an image link and an onoff string.
 * writeToParcel writes the ResponseBase fields and then the list. The Parcel constructor reads
 * them back in that order into a newly made list. CREATOR builds instances from a Parcel after
 * first offering the call to PatchProxy.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class HlVideoAdResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<HlVideoAdInfo> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3014, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Base fields go first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    public HlVideoAdResponse() {
    }

    public HlVideoAdResponse(Parcel in) {
        super(in);
        // readList appends to the list it is given, so an empty list is created before reading.
        this.data = new ArrayList<HlVideoAdResponse.HlVideoAdInfo>();
        in.readList(this.data, HlVideoAdResponse.HlVideoAdInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HlVideoAdResponse> CREATOR = new Parcelable.Creator<HlVideoAdResponse>() {
        @Override
        public HlVideoAdResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3015, new Class[]{Parcel.class}, HlVideoAdResponse.class);
            if (result.isSupported) {
                return (HlVideoAdResponse) result.result;
            }

            return new HlVideoAdResponse(source);
        }

        @Override
        public HlVideoAdResponse[] newArray(int size) {
            return new HlVideoAdResponse[size];
        }
    };

    public class HlVideoAdInfo implements Serializable {
        public String channel;
        public String gotoUrl;
        public long id;
        public String imageUrl;
        /**
         * Kept as text exactly as received; nothing here interprets it.
         */
        public String onoff;
    }
}
