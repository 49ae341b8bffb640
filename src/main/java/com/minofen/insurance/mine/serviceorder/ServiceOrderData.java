/*
 * Holds the paging request sent as the "data" parameter of the service-order query: account, page
 * number, page size and status filter. It can be written to an Android Parcel and rebuilt from
 * one.
 */
package com.minofen.insurance.mine.serviceorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ServiceOrderData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long accountId;
    public int pageNo;
    public int pageSize;
    /**
     * The fragment sets this to an empty string for no status filter, or to the tab number as text
     * otherwise.
     */
    public String serviceOrderStatus;

    /**
     * Writes pageSize before pageNo. The Parcel constructor reads in the same order, so the two
     * must change together or the fields will be swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5752,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeLong(this.accountId);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNo);
        dest.writeString(this.serviceOrderStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ServiceOrderData> CREATOR = new Creator<ServiceOrderData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ServiceOrderData createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5753,
                    new Class[]{Parcel.class}, ServiceOrderData.class);
            if (result.isSupported) {
                return (ServiceOrderData) result.result;
            }
            return new ServiceOrderData(in);
        }

        @Override
        public ServiceOrderData[] newArray(int size) {
            return new ServiceOrderData[size];
        }
    };

    public ServiceOrderData() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public ServiceOrderData(Parcel in) {
        this.accountId = in.readLong();
        this.pageSize = in.readInt();
        this.pageNo = in.readInt();
        this.serviceOrderStatus = in.readString();
    }
}
