/*
 * Response wrapper that carries one floor's data (HomeFloorInfo) and can be passed through an
 * Android Parcel. writeToParcel writes the base ResponseBase fields and then the data object as a
 * Serializable. The Parcel constructor reads them back in that same order, so CREATOR can rebuild
 * the object on the receiving side.
 */
package com.minofen.insurance.homepage.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * 楼层数据
 */
public class HomeFloorResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeFloorInfo data;

    /** Creator。*/
    public static final Parcelable.Creator<HomeFloorResponse> CREATOR = new Parcelable.Creator<HomeFloorResponse>() {
        public HomeFloorResponse createFromParcel(Parcel source) {
            return new HomeFloorResponse(source);
        }

        public HomeFloorResponse[] newArray(int size) {
            return new HomeFloorResponse[size];
        }
    };

    /**
     * 把对象转换为流。
     * @param dest 目标parcel
     * @param flags 标记
     */
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy reports this call as handled, the method returns without writing anything
        // here.
        if (PatchProxy.proxy(new Object[] { dest, flags }, this, changeQuickRedirect, false, 4077, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }
        // Base fields must be written first because the Parcel constructor calls super(source)
        // before reading data; swapping the order would misalign the stream.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.data);
    }

    /** 无参构造函数。*/
    public HomeFloorResponse() {
    }

    /**
     * 从流中解析对象。
     * @param source 需要解析的对象
     */
    public HomeFloorResponse(Parcel source) {
        super(source);
        this.data = (HomeFloorInfo) source.readSerializable();
    }

    public int describeContents() {
        return 0;
    }
}
