/*
 * Response type for a card-binding call that adds no fields of its own, so its parcel holds only
 * what the base class writes. The constructor and writeToParcel just delegate to super, which
 * keeps the base layout intact for CREATOR.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class SynBindCardDTO extends ResponseBase {

    protected SynBindCardDTO(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SynBindCardDTO> CREATOR = new Parcelable.Creator<SynBindCardDTO>() {
        @Override
        public SynBindCardDTO createFromParcel(Parcel in) {
            return new SynBindCardDTO(in);
        }

        @Override
        public SynBindCardDTO[] newArray(int size) {
            return new SynBindCardDTO[size];
        }
    };

    public SynBindCardDTO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
