/*
 * Holds longitude, latitude and address as strings and moves them through an Android Parcel.
 * writeToParcel writes them in that order, and the Parcel constructor reads them back in the same
 * order. The coordinates stay text throughout, so whatever precision the source gave is kept
 * exactly.
 */
package com.minofen.videoclaim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LocationInfo implements Parcelable {
    /**
     * Consulted by the PatchProxy checks; when no patch supports a method, that method's normal
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String longitude;
    public String latitude;
    public String address;

    /**
     * The write order must stay longitude, latitude, address; the constructor reads them
     * positionally, so changing one side alone mixes up the coordinates.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20778, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.address);
    }


    public int describeContents() {
        return 0;
    }


    public LocationInfo() {
    }


    /**
     * Reads strings positionally, so a null written by writeToParcel comes back as null.
     */
    public LocationInfo(Parcel in) {
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.address = in.readString();
    }


    /**
     * The static factory the Parcel framework requires to rebuild LocationInfo objects; newArray
     * only allocates an empty typed array.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LocationInfo createFromParcel(Parcel source) {
            Class[] clsArr = {Parcel.class};
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 20779, clsArr, LocationInfo.class);
            if (proxy.isSupported) {
                return (LocationInfo) proxy.result;
            }
            return new LocationInfo(source);
        }


        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
