/*
 * Adds a time string and one ServiceAccountListData to the ResponseBase fields, and moves the
 * whole object through an Android Parcel. writeToParcel writes the ResponseBase part first, and
 * the Parcel constructor reads it first through super(in). Both sides then handle dataTime before
 * data, so changing the order on one side alone shifts every later read.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * 服务号list response数据
 *
 */
public class ServiceAccountResponse extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String dataTime;
    public ServiceAccountListData data;

    public static final Parcelable.Creator<ServiceAccountResponse> CREATOR = new Parcelable.Creator<ServiceAccountResponse>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ServiceAccountResponse createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public ServiceAccountResponse[] newArray(int size) {
            return createArray(size);
        }

        public ServiceAccountResponse create(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2303, new Class[]{Parcel.class}, ServiceAccountResponse.class);
            if (proxyResult.isSupported) {
                return (ServiceAccountResponse) proxyResult.result;
            }
            return new ServiceAccountResponse(source);
        }

        public ServiceAccountResponse[] createArray(int size) {
            return new ServiceAccountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2302, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(dataTime);
        // writeParcelable records the concrete class name before the contents, so a null data is
        // written as a marker and read back as null.
        dest.writeParcelable(data, flags);
    }

    public ServiceAccountResponse() {
    }

    public ServiceAccountResponse(Parcel in) {
        super(in);
        dataTime = in.readString();
        // readParcelable uses this class loader to find the class, and its CREATOR, from the name
        // that writeToParcel recorded.
        data = in.readParcelable(ServiceAccountListData.class.getClassLoader());
    }
}
