/*
 * Wraps one int flag for setting an immersing title and passes it through a Parcel as a single
 * int.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JsImmersingTitleBean implements Parcelable {
    public int toSetImmersingTitle;
    /**
     * Starts the flag at 0 when built without a Parcel.
     */
    public JsImmersingTitleBean() {
    }

    /**
     * Reads the one int that writeToParcel writes.
     */
    public JsImmersingTitleBean(Parcel in) {
        toSetImmersingTitle = in.readInt();
    }

    public static final Creator<JsImmersingTitleBean> CREATOR = new Creator<JsImmersingTitleBean>() {
        @Override
        public JsImmersingTitleBean createFromParcel(Parcel in) {
            return new JsImmersingTitleBean(in);
        }

        @Override
        public JsImmersingTitleBean[] newArray(int size) {
            return new JsImmersingTitleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(toSetImmersingTitle);
    }
}
