/*
 * Trip-card response wrapper that carries a TripCardResultBean payload and a success flag through
 * an Android Parcel. The Parcel constructor reads in exactly the order writeToParcel writes:
 * base-class data first, then result, then the flag.
 */
package com.minofen.insurance.homepage.trip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class TripCardBean extends ResponseBase {
    public static final Parcelable.Creator<TripCardBean> CREATOR = new Parcelable.Creator<TripCardBean>() {
        @Override
        public TripCardBean createFromParcel(Parcel source) {
            return new TripCardBean(source);
        }

        @Override
        public TripCardBean[] newArray(int size) {
            return new TripCardBean[size];
        }
    };
    public TripCardResultBean result;
    public boolean successful;

    public TripCardBean() {
    }

    public TripCardBean(Parcel in) {
        super(in);
        this.result = in.readParcelable(TripCardResultBean.class.getClassLoader());
        // The boolean travels as one byte, with 1 for true and 0 for false, so any nonzero byte
        // reads back as true.
        this.successful = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
        dest.writeByte(this.successful ? (byte) 1 : (byte) 0);
    }
}
