/*
 * Wraps an array of tab DTOs as a Parcelable response. The array is written with writeTypedArray
 * and rebuilt through ProductCenterTabDto.CREATOR, so each element runs through that class's own
 * writeToParcel and Parcel constructor, after this class's superclass state.
 */
package com.minofen.policy.product.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ProductCenterTabInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProductCenterTabDto[] programList;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the call, nothing at all is written here.
        if(PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13806, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
        } else {
            super.writeToParcel(dest, flags);
            // A null programList is written as length -1, and createTypedArray turns that back
            // into null, so null survives the round trip as null rather than as an empty array.
            dest.writeTypedArray(programList, flags);
        }
    }

    public ProductCenterTabInfo() {
    }

    public ProductCenterTabInfo(Parcel in) {
        super(in);
        // This must stay paired with writeTypedArray on the write side. It runs after super(in)
        // because the superclass state is written first.
        programList = in.createTypedArray(ProductCenterTabDto.CREATOR);
    }

    public static final Parcelable.Creator<ProductCenterTabInfo> CREATOR = new Parcelable.Creator<ProductCenterTabInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ProductCenterTabInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13807, new Class[]{Parcel.class}, ProductCenterTabInfo.class);
            if(proxyResult.isSupported) {
                return (ProductCenterTabInfo) proxyResult.result;
            } else {
                return new ProductCenterTabInfo(source);
            }
        }

        public ProductCenterTabInfo[] newArray(int size) {
            return new ProductCenterTabInfo[size];
        }
    };
}
