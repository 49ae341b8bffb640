/*
 * Response wrapper carrying a list of loan products, made Parcelable on top of ResponseBase's own
 * fields.
 */
package com.minofen.finance.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class LendListDTO extends ResponseBase {
    public ArrayList<LendProduct> product;

    protected LendListDTO(Parcel in) {
        // Base fields are read first and the list after, the same order writeToParcel writes them;
        // changing either order breaks unparceling.
        super(in);
        product = new ArrayList<>();
        // The LendProduct class loader lets readList rebuild the list entries.
        in.readList(product, LendProduct.class.getClassLoader());
    }

    public LendListDTO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(product);
    }

    public static final Parcelable.Creator<LendListDTO> CREATOR = new Parcelable.Creator<LendListDTO>() {
        @Override
        public LendListDTO createFromParcel(Parcel in) {
            return new LendListDTO(in);
        }

        @Override
        public LendListDTO[] newArray(int size) {
            return new LendListDTO[size];
        }
    };
}
