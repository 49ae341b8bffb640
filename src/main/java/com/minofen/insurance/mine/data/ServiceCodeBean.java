/*
 * Holds a service code with its display name plus an isSelected flag, and parcels only the code
 * and the name.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ServiceCodeBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String serviceCode;
    public String serviceName;
    /**
     * Not written to or read from a Parcel, so an instance built by the Parcel constructor has
     * isSelected false whatever the sender held.
     */
    public boolean isSelected;

    /**
     * Reads serviceCode then serviceName, the order writeToParcel uses.
     */
    public ServiceCodeBean(Parcel in) {
        serviceCode = in.readString();
        serviceName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5574, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.serviceCode);
        dest.writeString(this.serviceName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ServiceCodeBean() {

    }

    public static final Parcelable.Creator<ServiceCodeBean> CREATOR = new Creator<ServiceCodeBean>() {

        @Override
        public ServiceCodeBean[] newArray(int size) {
            return new ServiceCodeBean[size];
        }

        @Override
        public ServiceCodeBean createFromParcel(Parcel source) {
            // When the patch hook reports support, its result is returned instead of a new
            // instance built from the Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5575, new Class[]{Parcel.class}, ServiceCodeBean.class);
            if (proxyResult.isSupported) {
                return (ServiceCodeBean) proxyResult.result;
            }
            return new ServiceCodeBean(source);
        }
    };
}
