/*
 * Carries a hardware version and a device id back from a connect step, either built from the two
 * strings or rebuilt from a Parcel.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectPelreRexResponse implements Parcelable {
    private String hardwareVersion;
    private String deviceId;
    /**
     * Reads hardwareVersion before deviceId, the same order writeToParcel writes them; swapping
     * either side would cross the two values.
     */
    public ConnectPelreRexResponse(Parcel in) {
        hardwareVersion = in.readString();
        deviceId = in.readString();
    }

    public ConnectPelreRexResponse(String hardwareVersion, String deviceId) {
        this.hardwareVersion = hardwareVersion;
        this.deviceId = deviceId;
    }


    public static final Creator<ConnectPelreRexResponse> CREATOR = new Creator<ConnectPelreRexResponse>() {
        @Override
        public ConnectPelreRexResponse createFromParcel(Parcel in) {
            return new ConnectPelreRexResponse(in);
        }

        @Override
        public ConnectPelreRexResponse[] newArray(int size) {
            return new ConnectPelreRexResponse[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hardwareVersion);
        dest.writeString(deviceId);
    }

}
