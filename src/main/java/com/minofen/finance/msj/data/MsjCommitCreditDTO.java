/*
 * A response carrying a single order number in addition to the ResponseBase fields, parceled as
 * the base fields followed by that one string.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjCommitCreditDTO extends ResponseBase implements Parcelable {
    public String orderNo;

    public MsjCommitCreditDTO() {

    }

    protected MsjCommitCreditDTO(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes it after the base fields; a null
        // orderNo survives the round trip as null.
        orderNo = in.readString();
    }

    public static final Parcelable.Creator<MsjCommitCreditDTO> CREATOR = new Parcelable.Creator<MsjCommitCreditDTO>() {
        public MsjCommitCreditDTO createFromParcel(Parcel in) {
            return new MsjCommitCreditDTO(in);
        }

        public MsjCommitCreditDTO[] newArray(int size) {
            return new MsjCommitCreditDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orderNo);
    }
}
