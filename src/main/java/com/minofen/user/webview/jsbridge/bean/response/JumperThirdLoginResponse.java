/*
 * Carries a third-party login result through an Android Parcel as two strings, a success value and
 * an error message. The success value is kept as a string rather than a boolean, so it is written
 * and read with writeString and readString.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方登录返回
 */
public class JumperThirdLoginResponse implements Parcelable {

    public String isLoginSuccess;//是否登录成功，false为登录失败,true为登录成功
    public String errorMessage;//登录失败原因
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isLoginSuccess);
        dest.writeString(errorMessage);
    }


    public JumperThirdLoginResponse() {
    }

    /**
     * Reads the success value and then the error message, matching the write order. Swapping the
     * two would put the message into the success field.
     */
    public JumperThirdLoginResponse(Parcel in) {
        isLoginSuccess = in.readString();
        errorMessage = in.readString();
    }

    public static final Creator<JumperThirdLoginResponse> CREATOR = new Creator<JumperThirdLoginResponse>() {
        @Override
        public JumperThirdLoginResponse createFromParcel(Parcel in) {
            return new JumperThirdLoginResponse(in);
        }

        @Override
        public JumperThirdLoginResponse[] newArray(int size) {
            return new JumperThirdLoginResponse[size];
        }
    };
}
