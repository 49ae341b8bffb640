/*
 * Holds an ID card capture outcome as an int side, an int result and an image string, passed
 * through a Parcel.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JsIDCardBean implements Parcelable {
    public int side;
    public int result;
    public String img;
    /**
     * Leaves side and result at 0 and img null until set.
     */
    public JsIDCardBean() {
    }

    /**
     * Reads side, result, then img, mirroring writeInt, writeInt, writeString in writeToParcel.
     */
    public JsIDCardBean(Parcel in) {
        side = in.readInt();
        result = in.readInt();
        img = in.readString();
    }

    public static final Creator<JsIDCardBean> CREATOR = new Creator<JsIDCardBean>() {
        @Override
        public JsIDCardBean createFromParcel(Parcel in) {
            return new JsIDCardBean(in);
        }

        @Override
        public JsIDCardBean[] newArray(int size) {
            return new JsIDCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(side);
        dest.writeInt(result);
        dest.writeString(img);
    }

}
