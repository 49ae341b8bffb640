/*
 * Carries a list of content items from a network response and makes the reply Parcelable.
 * writeToParcel writes the ResponseBase part and then the list with writeList. The Parcel
 * constructor calls super(in) first and then fills a new list with readList. CREATOR routes
 * incoming parcels to that constructor.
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

public class WsMainCmsResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<WsMainCmsInfo> data;

    public static final Parcelable.Creator<WsMainCmsResponse> CREATOR = new Parcelable.Creator<WsMainCmsResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WsMainCmsResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8504,
                    new Class[]{Parcel.class}, WsMainCmsResponse.class);
            if (result.isSupported) {
                return (WsMainCmsResponse) result.result;
            }
            return new WsMainCmsResponse(source);
        }

        @Override
        public WsMainCmsResponse[] newArray(int size) {
            return new WsMainCmsResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
            changeQuickRedirect, false, 8503,
            new Class[] {Parcel.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeList writes the size and then each element as a generic value; WsMainCmsInfo is
        // Serializable, so each entry is serialized as a whole object.
        dest.writeList(this.data);
    }

    public WsMainCmsResponse() {
    }

    public WsMainCmsResponse(Parcel in) {
        super(in);
        // readList only appends to the list it is given, so a new list is made first; a null list
        // on the writing side is therefore read back as an empty list.
        this.data = new ArrayList<WsMainCmsInfo>();
        in.readList(this.data, WsMainCmsInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public class WsMainCmsInfo implements Serializable {
        public long id;
        public long resourceId;
        public String materialName;
        public String title;
        public String imageUrl;
        public String button;
        public String gotoUrl;
    }
}
