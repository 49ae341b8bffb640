/*
 * Wraps a list of RecipientAddress entries as a response and parcels the list after the
 * ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class QueryAddressDTO extends ResponseBase {

    /**
     * Declared as ArrayList, which matches the type that createTypedArrayList returns in the
     * constructor.
     */
    public ArrayList<RecipientAddress> data;

    public static final Parcelable.Creator<QueryAddressDTO> CREATOR = new Parcelable.Creator<QueryAddressDTO>() {
        @Override
        public QueryAddressDTO createFromParcel(Parcel source) {
            return new QueryAddressDTO(source);
        }

        @Override
        public QueryAddressDTO[] newArray(int size) {
            return new QueryAddressDTO[size];
        }
    };

    public QueryAddressDTO() {
    }

    protected QueryAddressDTO(Parcel in) {
        super(in);
        // A list written as null comes back as null, not as an empty list, so code reading data
        // must handle both cases.
        this.data = in.createTypedArrayList(RecipientAddress.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

}
