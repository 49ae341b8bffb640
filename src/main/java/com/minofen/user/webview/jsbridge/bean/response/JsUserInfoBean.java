/*
 * Groups a login flag with string fields for phone number, nickname, certificate type and number,
 * user name and gender. It is declared Parcelable with a CREATOR.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JsUserInfoBean implements Parcelable {
    /**
     * No constructor is declared, so callers use the implicit no-arg constructor and set these
     * public fields directly.
     */
    public boolean isLogin;
    public String phoneNo;
    public String nickName;
    public String certificateType;
    public String certificateNo;
    public String userName;
    public String gender;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<JsUserInfoBean> CREATOR = new Creator<JsUserInfoBean>() {
        @Override
        public JsUserInfoBean createFromParcel(Parcel in) {
            return new JsUserInfoBean();
        }

        @Override
        public JsUserInfoBean[] newArray(int size) {
            return new JsUserInfoBean[size];
        }
    };
}
