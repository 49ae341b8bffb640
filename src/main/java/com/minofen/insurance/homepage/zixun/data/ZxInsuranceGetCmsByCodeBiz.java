/*
 * Wraps a single resource code so it can travel between Android components inside a Parcel and be
 * rebuilt through CREATOR. With only one field, the write and the read just have to agree on one
 * string, which may be null.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ZxInsuranceGetCmsByCodeBiz implements Parcelable {
    public String resourceCode;

    public static final Creator<ZxInsuranceGetCmsByCodeBiz> CREATOR = new Creator<ZxInsuranceGetCmsByCodeBiz>() {
        @Override
        public ZxInsuranceGetCmsByCodeBiz createFromParcel(Parcel in) {
            return new ZxInsuranceGetCmsByCodeBiz(in);
        }

        @Override
        public ZxInsuranceGetCmsByCodeBiz[] newArray(int size) {
            return new ZxInsuranceGetCmsByCodeBiz[size];
        }
    };

    public ZxInsuranceGetCmsByCodeBiz() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resourceCode);
    }

    public ZxInsuranceGetCmsByCodeBiz(Parcel in) {
        this.resourceCode = in.readString();
    }
}
