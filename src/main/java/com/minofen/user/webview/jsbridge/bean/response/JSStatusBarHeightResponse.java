/*
 * Wraps a status bar height as a double, set at construction or restored from a Parcel.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JSStatusBarHeightResponse implements Parcelable {
    public double height;

    public JSStatusBarHeightResponse(double height) {
        this.height = height;
    }

    /**
     * Reads the height with readDouble to mirror writeDouble in writeToParcel; a float or int read
     * here would misalign the parcel.
     */
    public JSStatusBarHeightResponse(Parcel in) {
        height = in.readDouble();
    }

    public static final Creator<JSStatusBarHeightResponse> CREATOR = new Creator<JSStatusBarHeightResponse>() {
        @Override
        public JSStatusBarHeightResponse createFromParcel(Parcel in) {
            return new JSStatusBarHeightResponse(in);
        }

        @Override
        public JSStatusBarHeightResponse[] newArray(int size) {
            return new JSStatusBarHeightResponse[size];
        }
    };

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(height);
    }

}
