/*
 * Parcelable pair of a ticket string and a logged-in flag, read back in the same order
 * writeToParcel writes them.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginStateDetail implements Parcelable {
    public static final Creator<LoginStateDetail> CREATOR = new Creator<LoginStateDetail>() {
        @Override
        public LoginStateDetail createFromParcel(Parcel in) {
            return new LoginStateDetail(in);
        }

        @Override
        public LoginStateDetail[] newArray(int size) {
            return new LoginStateDetail[size];
        }
    };
    public String ticket;
    public boolean logined;

    public LoginStateDetail() {
    }

    public LoginStateDetail(Parcel in) {
        ticket = in.readString();
        // The flag travels as a single byte written as 1 or 0, and any nonzero byte reads back as
        // true.
        logined = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticket);
        // Must stay after the ticket string so the byte sits where the constructor expects it.
        dest.writeByte((byte) (logined ? 1 : 0));
    }
}
