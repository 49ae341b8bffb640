/*
 * Carries a list of SDKBean entries, each holding four description strings, on top of the
 * ResponseBase data, and moves them through a Parcel. The base data goes first through super, then
 * the list through writeList, which encodes each element by its runtime type; SDKBean implements
 * Serializable, so its entries take that route. The Parcel constructor reads the same sequence
 * into a fresh list. PatchProxy can take over writeToParcel and createFromParcel.
 */
package com.minofen.insurance.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class SDKListResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<SDKBean> data;

    /**
     * Plain holder of four strings that is written through Java serialization when it sits inside
     * the list.
     */
    public class SDKBean implements Serializable {
        public String companyDes;
        public String dataDes;
        public String materialDesc;
        public String materialName;
    }

    public SDKListResponse() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2253, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    public SDKListResponse(Parcel in) {
        super(in);
        // The list is created before readList fills it, so data is never null after reading, and a
        // list written as null comes back empty.
        this.data = new ArrayList<SDKBean>();
        in.readList(this.data, SDKBean.class.getClassLoader());
    }

    public static final Creator<SDKListResponse> CREATOR = new Creator<SDKListResponse>() {
        @Override
        public SDKListResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2254, new Class[]{Parcel.class}, SDKListResponse.class);
            if (proxyResult.isSupported) {
                return (SDKListResponse)proxyResult.result;
            }
            return new SDKListResponse(source);
        }

        @Override
        public SDKListResponse[] newArray(int size) {
            return new SDKListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
