/*
 * Response carrying a single boolean result. It is parceled after the base-class data and read
 * back in that same order by the Parcel constructor, which CREATOR invokes.
 */
package com.minofen.insurance.homepage.trip.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class TripShareVipBean extends ResponseBase {
    public static final Creator<TripShareVipBean> CREATOR = new Creator<TripShareVipBean>() {
        @Override
        public TripShareVipBean createFromParcel(Parcel source) {
            return new TripShareVipBean(source);
        }

        @Override
        public TripShareVipBean[] newArray(int size) {
            return new TripShareVipBean[size];
        }
    };
    public boolean result;

    public TripShareVipBean() {
    }

    public TripShareVipBean(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.result = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    }
}
