/*
 * Response body holding the list of HomeProductTabChildrenBean tab groups, parcelled after the
 * fields of ResponseBase. The subclass data always follows the base fields, in both writeToParcel
 * and the Parcel constructor.
 */
package com.minofen.insurance.homepage.product.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class HomeProductTabInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<HomeProductTabChildrenBean> result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4417, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Base fields go first; the constructor calls super(in) before reading result, so both
        // sides stay in the same order.
        super.writeToParcel(dest, flags);
        // Each group is written through its own writeToParcel, which in turn writes its child
        // tabs.
        dest.writeTypedList(this.result);
    }

    public HomeProductTabInfo() {
    }

    public HomeProductTabInfo(Parcel in) {
        super(in);
        // Rebuilt with HomeProductTabChildrenBean.CREATOR; a list written as null comes back as
        // null.
        this.result = in.createTypedArrayList(HomeProductTabChildrenBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeProductTabInfo> CREATOR = new Parcelable.Creator<HomeProductTabInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HomeProductTabInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4418, new Class[]{Parcel.class}, HomeProductTabInfo.class);
            if (proxyResult.isSupported)
                return (HomeProductTabInfo) proxyResult.result;
            return new HomeProductTabInfo(source);
        }

        @Override
        public HomeProductTabInfo[] newArray(int size) {
            return new HomeProductTabInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
