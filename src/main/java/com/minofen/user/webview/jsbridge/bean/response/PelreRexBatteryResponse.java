/*
 * Wraps one private int battery value for passing through an Android Parcel. It is set either by
 * the int constructor or by the Parcel constructor that CREATOR uses.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PelreRexBatteryResponse implements Parcelable {

    private int battery;

    public PelreRexBatteryResponse(int battery) {
        this.battery = battery;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as an int, so the reader must use readInt. Any int value, negatives included,
        // comes back unchanged.
        dest.writeInt(battery);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public PelreRexBatteryResponse(Parcel in) {
        battery = in.readInt();
    }

    public static final Creator<PelreRexBatteryResponse> CREATOR = new Creator<PelreRexBatteryResponse>() {
        @Override
        public PelreRexBatteryResponse createFromParcel(Parcel in) {
            return new PelreRexBatteryResponse(in);
        }

        @Override
        public PelreRexBatteryResponse[] newArray(int size) {
            return new PelreRexBatteryResponse[size];
        }
    };
}
