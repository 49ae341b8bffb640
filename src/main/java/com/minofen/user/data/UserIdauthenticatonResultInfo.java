/*
 * Result of one authentication step: priority, step and a pass flag, parcelled after the
 * ResponseBase fields in that order and read back the same way.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class UserIdauthenticatonResultInfo extends ResponseBase {
    public int priority;
    public int step;
    public boolean authResult;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(priority);
        dest.writeInt(step);
        // The flag travels as a single byte: 1 for true, 0 for false.
        dest.writeByte(authResult ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserIdauthenticatonResultInfo() {

    }

    public static final Parcelable.Creator<UserIdauthenticatonResultInfo> CREATOR = new Parcelable.Creator<UserIdauthenticatonResultInfo>() {
        @Override
        public UserIdauthenticatonResultInfo createFromParcel(Parcel source) {
            return new UserIdauthenticatonResultInfo(source);
        }

        @Override
        public UserIdauthenticatonResultInfo[] newArray(int size) {
            return new UserIdauthenticatonResultInfo[size];
        }
    };

    public UserIdauthenticatonResultInfo(Parcel source) {
        super(source);
        priority = source.readInt();
        step = source.readInt();
        // Any non-zero byte reads back as true, which covers the 1 written for true.
        authResult = source.readByte() != 0;
    }
}
