/*
 * Holds an OTP login response: the ResponseBase fields followed by a nested UserLoginState,
 * parcelled in that order.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class OtpLoginState extends ResponseBase {

    public UserLoginState result;

    public OtpLoginState(Parcel in) {
        // super(in) must run before result is read, because writeToParcel writes the base fields
        // first. readParcelable uses UserLoginState's class loader to resolve the stored class
        // name, and a null result that was written comes back as null.
        super(in);
        result = in.readParcelable(UserLoginState.class.getClassLoader());
    }

    public OtpLoginState() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public static final Creator<OtpLoginState> CREATOR = new Creator<OtpLoginState>() {
        public OtpLoginState createFromParcel(Parcel source) {
            return new OtpLoginState(source);
        }

        public OtpLoginState[] newArray(int size) {
            return new OtpLoginState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
