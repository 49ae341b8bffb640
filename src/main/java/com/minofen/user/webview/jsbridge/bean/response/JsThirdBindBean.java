/*
 * Holds three strings, a binding-success value, an error message and a binding type, and moves
 * them through an Android Parcel. The success value is a string rather than a boolean, so it is
 * written and read as text.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方绑定返回bean
 */
public class JsThirdBindBean implements Parcelable {

    public String isBindingSuccess;
    public String errorMessage;
    public String bindingType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isBindingSuccess);
        dest.writeString(errorMessage);
        dest.writeString(bindingType);
    }

    public JsThirdBindBean() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them, so a new field must go at the
     * same position in both methods.
     */
    public JsThirdBindBean(Parcel in) {
        isBindingSuccess = in.readString();
        errorMessage = in.readString();
        bindingType = in.readString();
    }

    public static final Creator<JsThirdBindBean> CREATOR = new Creator<JsThirdBindBean>() {
        @Override
        public JsThirdBindBean createFromParcel(Parcel in) {
            return new JsThirdBindBean(in);
        }

        @Override
        public JsThirdBindBean[] newArray(int size) {
            return new JsThirdBindBean[size];
        }
    };
}
