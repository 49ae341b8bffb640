/*
 * Carries a response that holds one string, infoStr, beyond the ResponseBase fields, and moves it
 * across an Android Parcel. CREATOR rebuilds it through the Parcel constructor, which reads back
 * what writeToParcel wrote.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class AliLoginAuthInfo extends ResponseBase {

    public String infoStr;

    public AliLoginAuthInfo() {
    }

    public static final Parcelable.Creator<AliLoginAuthInfo> CREATOR = new Parcelable.Creator<AliLoginAuthInfo>() {

        @Override
        public AliLoginAuthInfo createFromParcel(Parcel source) {
            return new AliLoginAuthInfo(source);
        }

        @Override
        public AliLoginAuthInfo[] newArray(int size) {
            return new AliLoginAuthInfo[size];
        }
    };

    /**
     * Base fields go first and infoStr last, matching the read order in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(infoStr);
    }

    public int describeContents() {
        return 0;
    }

    public AliLoginAuthInfo(Parcel source) {
        super(source);
        infoStr = source.readString();
    }
}
