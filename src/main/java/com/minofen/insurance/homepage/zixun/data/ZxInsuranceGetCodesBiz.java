/*
 * Wraps one directory code and parcels it as a single string, so an instance can be passed between
 * Android components and rebuilt through CREATOR, even when the code is null.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ZxInsuranceGetCodesBiz implements Parcelable {
    public String directoryCode;

    public static final Creator<ZxInsuranceGetCodesBiz> CREATOR = new Creator<ZxInsuranceGetCodesBiz>() {
        @Override
        public ZxInsuranceGetCodesBiz createFromParcel(Parcel in) {
            return new ZxInsuranceGetCodesBiz(in);
        }

        @Override
        public ZxInsuranceGetCodesBiz[] newArray(int size) {
            return new ZxInsuranceGetCodesBiz[size];
        }
    };

    public ZxInsuranceGetCodesBiz() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.directoryCode);
    }

    public ZxInsuranceGetCodesBiz(Parcel in) {
        this.directoryCode = in.readString();
    }
}
