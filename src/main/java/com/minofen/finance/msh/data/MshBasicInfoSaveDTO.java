/*
 * Parcelable response type with no fields of its own; it writes and reads only the ResponseBase
 * part through the base constructor and writeToParcel, so it stays in step with the base class.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshBasicInfoSaveDTO extends ResponseBase implements Parcelable{

    public MshBasicInfoSaveDTO(){

    }

    protected MshBasicInfoSaveDTO(Parcel in) {
        super(in);
    }

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel; it hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<MshBasicInfoSaveDTO> CREATOR = new Creator<MshBasicInfoSaveDTO>() {
        @Override
        public MshBasicInfoSaveDTO createFromParcel(Parcel in) {
            return new MshBasicInfoSaveDTO(in);
        }

        @Override
        public MshBasicInfoSaveDTO[] newArray(int size) {
            return new MshBasicInfoSaveDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
