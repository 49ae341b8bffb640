/*
 * Carries a single encryptResult string on top of the base response and moves both across Android
 * Parcels, base state first.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshZhiMaEncryptDto extends ResponseBase implements Parcelable {

    public static final Creator<MshZhiMaEncryptDto> CREATOR = new Creator<MshZhiMaEncryptDto>() {
        @Override
        public MshZhiMaEncryptDto createFromParcel(Parcel source) {
            return new MshZhiMaEncryptDto(source);
        }

        @Override
        public MshZhiMaEncryptDto[] newArray(int size) {
            return new MshZhiMaEncryptDto[size];
        }
    };
    /**
     * Stored exactly as received; this class does not decode or check it.
     */
    public String encryptResult;

    public MshZhiMaEncryptDto() {
    }


    protected MshZhiMaEncryptDto(Parcel in) {
        super(in);
        // Matches the single writeString in writeToParcel; a null result round-trips as null.
        this.encryptResult = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.encryptResult);
    }
}
