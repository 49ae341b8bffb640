/*
 * Response type with no fields of its own: all of its state, and its whole Parcel form, come from
 * ResponseBase, so it differs from ResponseBase only in its type and its CREATOR.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjZhiMaSaveDTO extends ResponseBase {
    public static final Parcelable.Creator<MsjZhiMaSaveDTO> CREATOR = new Parcelable.Creator<MsjZhiMaSaveDTO>() {
        @Override
        public MsjZhiMaSaveDTO createFromParcel(Parcel source) {
            return new MsjZhiMaSaveDTO(source);
        }

        @Override
        public MsjZhiMaSaveDTO[] newArray(int size) {
            return new MsjZhiMaSaveDTO[size];
        }
    };

    public MsjZhiMaSaveDTO() {
    }

    protected MsjZhiMaSaveDTO(Parcel in) {
        // Only base fields exist, so super(in) alone consumes everything writeToParcel wrote.
        super(in);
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
