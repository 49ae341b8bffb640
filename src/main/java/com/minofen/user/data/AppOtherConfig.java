package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppOtherConfig implements Parcelable {

    public String          forceUpdateFlag;
    public ArrayList<String> secureDomain;
    public String keepAliveFlag;

    public static final Parcelable.Creator<AppOtherConfig> CREATOR = new Parcelable.Creator<AppOtherConfig>() {

        @Override
        public AppOtherConfig createFromParcel(Parcel source) {
            return new AppOtherConfig(source);
        }

        @Override
        public AppOtherConfig[] newArray(int size) {
            return new AppOtherConfig[size];
        }
    };

    /**
     * Writes forceUpdateFlag, keepAliveFlag, then secureDomain; the Parcel constructor reads them in that order,
     * and swapping either side would exchange the two flags without any error.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(forceUpdateFlag);
        dest.writeString(keepAliveFlag);
        dest.writeStringList(secureDomain);
    }

    public int describeContents() {
        return 0;
    }

    public AppOtherConfig(Parcel source) {
        this.forceUpdateFlag = source.readString();
        this.keepAliveFlag = source.readString();
        this.secureDomain = source.createStringArrayList();
    }
}
