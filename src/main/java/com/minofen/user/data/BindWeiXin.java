/*
 * Carries one headPicUrl string through a Parcel, using CREATOR and the Parcel constructor to
 * rebuild it.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class BindWeiXin extends ResponseBase {

    public String headPicUrl;

    /**
     * Reads only headPicUrl, matching writeToParcel, which writes that one string and nothing from
     * ResponseBase.
     */
    public BindWeiXin(Parcel source) {
        headPicUrl = source.readString();
    }

    public static final Parcelable.Creator<BindWeiXin> CREATOR = new Parcelable.Creator<BindWeiXin>() {

        @Override
        public BindWeiXin createFromParcel(Parcel source) {
            return new BindWeiXin(source);
        }

        @Override
        public BindWeiXin[] newArray(int size) {
            return new BindWeiXin[size];
        }
    };

    /**
     * Any field added here has to be read at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headPicUrl);
    }

    public int describeContents() {
        return 0;
    }

}
