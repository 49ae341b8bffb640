/*
 * Holds one route key and its list of bundle versions from the patch configuration, and can be
 * passed through a Parcel.
 */
package com.minofen.reactnative.business;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReactPatchConfigureInfo implements Parcelable{
    private String routeKey;
    public List<ReactRouteInfo> list;

    public String getRouteKey() {
        return routeKey;
    }

    public ReactPatchConfigureInfo() {

    }

    public static final Creator<ReactPatchConfigureInfo> CREATOR = new Creator<ReactPatchConfigureInfo>() {
        @Override
        public ReactPatchConfigureInfo createFromParcel(Parcel source) {

            return new ReactPatchConfigureInfo(source);
        }

        @Override
        public ReactPatchConfigureInfo[] newArray(int size) {
            return new ReactPatchConfigureInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: the route key first, then the typed
        // list.
        dest.writeString(this.routeKey);
        dest.writeTypedList(this.list);
    }

    public ReactPatchConfigureInfo(Parcel in) {
        this.routeKey = in.readString();
        // createTypedArrayList rebuilds each entry with ReactRouteInfo.CREATOR, mirroring
        // writeTypedList.
        this.list = in.createTypedArrayList(ReactRouteInfo.CREATOR);

    }
}
