/*
 * Holds a single result string answering an immersive-support query, and can be written to or
 * rebuilt from a Parcel.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JSImmersiveSupportResponse implements Parcelable {
    public String result;
    /**
     * Leaves result null until the caller sets the public field.
     */
    public JSImmersiveSupportResponse() {
    }
    public JSImmersiveSupportResponse(Parcel in) {
        result = in.readString();
    }

    public static final Creator<JSImmersiveSupportResponse> CREATOR = new Creator<JSImmersiveSupportResponse>() {
        @Override
        public JSImmersiveSupportResponse createFromParcel(Parcel in) {
            return new JSImmersiveSupportResponse(in);
        }

        @Override
        public JSImmersiveSupportResponse[] newArray(int size) {
            return new JSImmersiveSupportResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only result, the one value the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
    }
}
