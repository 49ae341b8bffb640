/*
 * Wraps a list of ZXDrectoryDto column entries in a ResponseBase and carries it through an Android
 * Parcel. writeToParcel writes the base part and then the list as a typed list. The Parcel
 * constructor reads the base part and rebuilds the list with ZXDrectoryDto.CREATOR, so each
 * element is written and read by that class's own Parcel methods.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ZXDirectoryInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ZXDrectoryDto> result;


    public ZXDirectoryInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5192, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeTypedList accepts a null list, and createTypedArrayList then reads it back as null.
        dest.writeTypedList(this.result);
    }


    public static final Creator<ZXDirectoryInfo> CREATOR = new Creator<ZXDirectoryInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ZXDirectoryInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5193, new Class[]{Parcel.class}, ZXDirectoryInfo.class);
            if (proxyResult.isSupported) {
                return (ZXDirectoryInfo) proxyResult.result;
            }
            return new ZXDirectoryInfo(source);
        }


        public ZXDirectoryInfo[] newArray(int size) {
            return new ZXDirectoryInfo[size];
        }
    };


    public ZXDirectoryInfo(Parcel in) {
        super(in);
        // The result is always an ArrayList or null, whatever List type was written.
        this.result = in.createTypedArrayList(ZXDrectoryDto.CREATOR);
    }
}
