/*
 * Packs three string settings so they can travel in an Android Parcel. writeToParcel and the
 * Parcel constructor must handle switchFunction, brightness and code in the same order.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AwakenScreenBrightnessBean implements Parcelable {
    public String switchFunction;
    public String brightness;
    public String code;
    /**
     * The no-arg constructor leaves all three fields null for callers that fill the public fields
     * directly.
     */
    public AwakenScreenBrightnessBean() {
    }

    public AwakenScreenBrightnessBean(Parcel in) {
        switchFunction = in.readString();
        brightness = in.readString();
        code = in.readString();
    }

    /**
     * CREATOR is the static factory the Parcelable contract needs to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<AwakenScreenBrightnessBean> CREATOR = new Creator<AwakenScreenBrightnessBean>() {
        @Override
        public AwakenScreenBrightnessBean createFromParcel(Parcel in) {
            return new AwakenScreenBrightnessBean(in);
        }

        @Override
        public AwakenScreenBrightnessBean[] newArray(int size) {
            return new AwakenScreenBrightnessBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(switchFunction);
        dest.writeString(brightness);
        dest.writeString(code);
    }
}
