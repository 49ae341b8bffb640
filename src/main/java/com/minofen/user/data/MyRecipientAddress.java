/*
 * Wraps a list of recipient addresses and parcels it as a typed list that
 * MyRecipientAddressData.CREATOR rebuilds element by element.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MyRecipientAddress extends ResponseBase {
    public List<MyRecipientAddressData> reciveAddressList;

    public MyRecipientAddress(Parcel in) {
        // createTypedArrayList reads back what writeTypedList wrote. A null list returns as null,
        // and an empty list returns as an empty ArrayList. Only the list is parcelled here, not
        // any ResponseBase fields.
        this.reciveAddressList = in.createTypedArrayList(MyRecipientAddressData.CREATOR);
    }

    public static final Creator<MyRecipientAddress> CREATOR = new Creator<MyRecipientAddress>() {
        public MyRecipientAddress createFromParcel(Parcel source) {
            return new MyRecipientAddress(source);
        }

        public MyRecipientAddress[] newArray(int size) {
            return new MyRecipientAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.reciveAddressList);
    }
}
