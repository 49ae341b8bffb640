/*
 * Response for a scan-code login that carries a status string and a message on top of the fields
 * in ResponseBase. It is Parcelable so it can be passed between Android components. The base
 * fields are written and read first through super, and then the two strings follow in a fixed
 * order.
 */
package com.minofen.user.scanbusiness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class ScanCodeLoginInfo extends ResponseBase {
    public String scanCodeStatus;

    public String scanLoginMsg;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(scanCodeStatus);
        dest.writeString(scanLoginMsg);
    }

    public ScanCodeLoginInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScanCodeLoginInfo> CREATOR = new Parcelable.Creator<ScanCodeLoginInfo>() {

        @Override
        public ScanCodeLoginInfo createFromParcel(Parcel source) {
            return new ScanCodeLoginInfo(source);
        }

        @Override
        public ScanCodeLoginInfo[] newArray(int size) {
            return new ScanCodeLoginInfo[size];
        }
    };

    /**
     * Reads the strings in the same order writeToParcel writes them. Reordering one side without
     * the other would swap the status and the message.
     */
    public ScanCodeLoginInfo(Parcel source) {
        super(source);
        scanCodeStatus = source.readString();
        scanLoginMsg = source.readString();
    }
}
