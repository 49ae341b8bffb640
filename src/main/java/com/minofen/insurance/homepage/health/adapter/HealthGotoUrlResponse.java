/*
 * Carries a single string result on top of ResponseBase and makes it Parcelable: writeToParcel
 * writes the base fields and then result, and the Parcel constructor reads them back in the same
 * order.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class HealthGotoUrlResponse extends ResponseBase {

    public String result;

    public HealthGotoUrlResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel to match the read order in the Parcel constructor;
        // moving it would make the constructor read the wrong values.
        dest.writeString(this.result);
    }

    protected HealthGotoUrlResponse(Parcel in) {
        super(in);
        this.result = in.readString();
    }

    public static final Parcelable.Creator<HealthGotoUrlResponse> CREATOR = new Parcelable
            .Creator<HealthGotoUrlResponse>() {
        @Override
        public HealthGotoUrlResponse createFromParcel(Parcel source) {
            return new HealthGotoUrlResponse(source);
        }

        @Override
        public HealthGotoUrlResponse[] newArray(int size) {
            return new HealthGotoUrlResponse[size];
        }
    };
}
