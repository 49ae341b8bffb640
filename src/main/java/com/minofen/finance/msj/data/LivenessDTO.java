/*
 * Wraps a response that adds no fields of its own, so reading and writing through a Parcel are
 * handed wholly to ResponseBase.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class LivenessDTO extends ResponseBase implements Parcelable {
    public LivenessDTO() {

    }

    /**
     * Reads only the base fields; any field added here must also be read after super(in), in the
     * same order writeToParcel writes it.
     */
    protected LivenessDTO(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<LivenessDTO> CREATOR = new Parcelable.Creator<LivenessDTO>() {
        public LivenessDTO createFromParcel(Parcel in) {
            return new LivenessDTO(in);
        }

        public LivenessDTO[] newArray(int size) {
            return new LivenessDTO[size];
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
