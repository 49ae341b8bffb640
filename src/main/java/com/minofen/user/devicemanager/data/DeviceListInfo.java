/*
 * Carries the device-list response and its entries across Android Parcels. DeviceListInfo adds a
 * typed list of DeviceInfo to whatever ResponseBase writes, and DeviceInfo adds a device number
 * and name. Each class writes its superclass fields first and then its own, and its Parcel
 * constructor reads them back in that same order. The Parcel writers and creators first offer the
 * call to PatchProxy. When the result reports isSupported, they return early or return the patch's
 * object and skip the body below.
 */
package com.minofen.user.devicemanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class DeviceListInfo extends ResponseBase implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until it is set or read from a Parcel. writeTypedList writes a -1 length for null, and
     * createTypedArrayList then returns null, so a null list comes back as null.
     */
    public ArrayList<DeviceInfo> userDeviceList;

    /**
     * Rebuilds instances through the Parcel constructor unless PatchProxy supplies the object.
     */
    public static final Creator<DeviceListInfo> CREATOR = new Creator<DeviceListInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DeviceListInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 17751,
                    new Class[]{Parcel.class}, DeviceListInfo.class);
            if (result.isSupported) {
                return (DeviceListInfo) result.result;
            }
            return new DeviceListInfo(source);
        }

        @Override
        public DeviceListInfo[] newArray(int size) {
            return new DeviceListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17750,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Superclass fields must be written first because the Parcel constructor calls super(in)
        // before reading the list. Swapping the order would misalign every later read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(userDeviceList);
    }

    /**
     * Leaves userDeviceList null.
     */
    public DeviceListInfo() {

    }

    public DeviceListInfo(Parcel in) {
        super(in);
        // Reads entries with DeviceInfo.CREATOR to match writeTypedList, which puts a presence
        // marker before each element's own fields.
        this.userDeviceList = in.createTypedArrayList(DeviceInfo.CREATOR);
    }

    /**
     * One device entry. It also extends ResponseBase, so each entry carries the superclass's
     * parcel fields ahead of deviceNo and deviceName.
     */
    public static class DeviceInfo extends ResponseBase implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String deviceNo;
        public String deviceName;

        public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DeviceInfo createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                        17753, new Class[]{Parcel.class}, DeviceInfo.class);
                if (result.isSupported) {
                    return (DeviceInfo) result.result;
                }
                return new DeviceInfo(source);
            }

            @Override
            public DeviceInfo[] newArray(int size) {
                return new DeviceInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17752,
                    new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // The write order is superclass fields, then deviceNo, then deviceName. The Parcel
            // constructor below must read in exactly this order.
            super.writeToParcel(dest, flags);
            dest.writeString(this.deviceNo);
            dest.writeString(this.deviceName);
        }

        public DeviceInfo() {
        }

        public DeviceInfo(Parcel in) {
            super(in);
            // A string written as null reads back as null.
            this.deviceNo = in.readString();
            this.deviceName = in.readString();
        }
    }
}
