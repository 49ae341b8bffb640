/*
 * Holds a face-detection outcome as token, channel, an int result and an image string, and moves
 * them through a Parcel.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JsFaceDetectBean implements Parcelable {
    public String token;
    public String channel;
    public int result;
    public String img;
    public JsFaceDetectBean() {
    }

    /**
     * Reads the int result between the two leading strings and img, in the order writeToParcel
     * uses; a type or order mismatch would corrupt every later field.
     */
    public JsFaceDetectBean(Parcel in) {
        token = in.readString();
        channel = in.readString();
        result = in.readInt();
        img = in.readString();
    }

    public static final Creator<JsFaceDetectBean> CREATOR = new Creator<JsFaceDetectBean>() {
        @Override
        public JsFaceDetectBean createFromParcel(Parcel in) {
            return new JsFaceDetectBean(in);
        }

        @Override
        public JsFaceDetectBean[] newArray(int size) {
            return new JsFaceDetectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(channel);
        dest.writeInt(result);
        dest.writeString(img);
    }

}
