/*
 * Carries one string, zmCreditUrl, on top of the ResponseBase fields, and parcels it after them.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjZhiMaEncryptDTO extends ResponseBase {
    public String zmCreditUrl; //芝麻信用授权地址

    public static final Parcelable.Creator<MsjZhiMaEncryptDTO> CREATOR = new Parcelable.Creator<MsjZhiMaEncryptDTO>() {
        @Override
        public MsjZhiMaEncryptDTO createFromParcel(Parcel source) {
            return new MsjZhiMaEncryptDTO(source);
        }

        @Override
        public MsjZhiMaEncryptDTO[] newArray(int size) {
            return new MsjZhiMaEncryptDTO[size];
        }
    };

    public MsjZhiMaEncryptDTO() {
    }

    protected MsjZhiMaEncryptDTO(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the URL after the base fields; a null
        // URL round-trips as null.
        this.zmCreditUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.zmCreditUrl);
    }
}
