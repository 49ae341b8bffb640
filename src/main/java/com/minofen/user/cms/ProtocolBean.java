/*
 * ProtocolBean pairs a protocol's display name with its URL and moves the pair across Parcel
 * boundaries as two strings, name first. The Parcel constructor is its only constructor, so in
 * this code instances are created only from a Parcel, through CREATOR.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtocolBean implements Parcelable {

    public String protocolName;
    public String protocolUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.protocolName);
        dest.writeString(this.protocolUrl);
    }

    public ProtocolBean(Parcel in) {
        this.protocolName = in.readString();
        this.protocolUrl = in.readString();
    }

    public static final Creator<ProtocolBean> CREATOR = new Creator<ProtocolBean>() {
        @Override
        public ProtocolBean createFromParcel(Parcel source) {
            return new ProtocolBean(source);
        }

        @Override
        public ProtocolBean[] newArray(int size) {
            return new ProtocolBean[size];
        }
    };
}
