/*
 * A response that adds one status string to the ResponseBase fields, written and read in that
 * order through a Parcel.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjCreditResultDTO extends ResponseBase implements Parcelable {
    /**
     * Kept as raw text; this class gives no meaning to its values, and a null status survives
     * parceling as null.
     */
    public String status;

    public MsjCreditResultDTO() {

    }

    protected MsjCreditResultDTO(Parcel in) {
        super(in);
        status = in.readString();
    }

    public static final Parcelable.Creator<MsjCreditResultDTO> CREATOR = new Parcelable.Creator<MsjCreditResultDTO>() {
        public MsjCreditResultDTO createFromParcel(Parcel in) {
            return new MsjCreditResultDTO(in);
        }

        public MsjCreditResultDTO[] newArray(int size) {
            return new MsjCreditResultDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Must stay after super.writeToParcel, because the constructor reads status only after
        // super(in).
        parcel.writeString(status);
    }
}
