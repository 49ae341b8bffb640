/*
 * Response holding a list of HomeFloorInfo objects, either set directly by the list constructor or
 * rebuilt from a Parcel. writeToParcel writes the base fields and then the list. The Parcel
 * constructor reads them back in that order before CREATOR returns the result.
 */
package com.minofen.insurance.homepage.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MultiFloorResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<HomeFloorInfo> data;

    /**
     * Keeps a reference to the given list rather than a copy, so later changes the caller makes to
     * it show here too.
     */
    public MultiFloorResponse(ArrayList<HomeFloorInfo> data) {
        this.data = data;
    }

    /** Creator。*/
    public static final Parcelable.Creator<MultiFloorResponse> CREATOR = new Parcelable.Creator<MultiFloorResponse>() {
        public MultiFloorResponse createFromParcel(Parcel source) {
            return new MultiFloorResponse(source);
        }

        public MultiFloorResponse[] newArray(int size) {
            return new MultiFloorResponse[size];
        }
    };

    /**
     * 把对象转换为流。
     * @param dest 目标parcel
     * @param flags 标记
     */
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy handles the call, nothing is written here.
        if (PatchProxy.proxy(new Object[] { dest, flags }, this, changeQuickRedirect, false, 4089, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    /** 无参构造函数。*/
    public MultiFloorResponse() {
    }

    /**
     * 从流中解析对象。
     * @param source 需要解析的对象
     */
    public MultiFloorResponse(Parcel source) {
        super(source);
        this.data = new ArrayList<>();
        // readList fills the freshly made list, using HomeFloorInfo's class loader to rebuild each
        // element.
        source.readList(this.data, HomeFloorInfo.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }
}
