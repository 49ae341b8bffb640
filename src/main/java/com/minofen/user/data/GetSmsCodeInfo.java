/*
 * Extends ResponseBase with one newUser flag and parcels that flag after the base fields.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class GetSmsCodeInfo extends ResponseBase {
    /**
     * 是否是新用户
     */
    public boolean newUser;


    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean travels as a byte, 1 for true and 0 for false, after the base class has
        // written its own fields.
        dest.writeByte(newUser ? (byte) 1 : (byte) 0);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetSmsCodeInfo> CREATOR = new Parcelable.Creator<GetSmsCodeInfo>() {

        @Override
        public GetSmsCodeInfo createFromParcel(Parcel source) {
            return new GetSmsCodeInfo(source);
        }

        @Override
        public GetSmsCodeInfo[] newArray(int size) {
            return new GetSmsCodeInfo[size];
        }
    };

    public GetSmsCodeInfo() {
    }

    public GetSmsCodeInfo(Parcel source) {
        super(source);
        // Any nonzero byte reads back as true. super(source) must run first so the base fields are
        // consumed before this byte is read.
        newUser = source.readByte() != 0;
    }

}
