/*
 * A response type with no fields of its own that can be put in a Parcel; reading and writing are
 * both forwarded to ResponseBase, so its parcel layout is the base layout alone.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjBasicInfoSaveDTO extends ResponseBase implements Parcelable {
    public MsjBasicInfoSaveDTO() {

    }

    protected MsjBasicInfoSaveDTO(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MsjBasicInfoSaveDTO> CREATOR = new Parcelable.Creator<MsjBasicInfoSaveDTO>() {
        public MsjBasicInfoSaveDTO createFromParcel(Parcel in) {
            return new MsjBasicInfoSaveDTO(in);
        }

        public MsjBasicInfoSaveDTO[] newArray(int size) {
            return new MsjBasicInfoSaveDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes base fields only, matching the constructor, which reads nothing after super(in).
        super.writeToParcel(dest, flags);
    }


}
