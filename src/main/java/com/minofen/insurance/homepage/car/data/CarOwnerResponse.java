/*
 * Wraps a CarOwnerResult in the shared network response type so the whole reply can be parceled:
 * base fields first through the superclass, then the nested result as one parcelable.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class CarOwnerResponse extends ResponseBase {
    public CarOwnerResult result;

    public static final Parcelable.Creator<CarOwnerResponse> CREATOR = new Parcelable.Creator() {
        public CarOwnerResponse readFromParcel(Parcel parcel) {
            return new CarOwnerResponse(parcel);
        }

        public CarOwnerResponse[] newArrayOfSize(int size) {
            return new CarOwnerResponse[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.readFromParcel(parcel);
        }

        public Object[] newArray(int size) {
            return this.newArrayOfSize(size);
        }
    };

    public CarOwnerResponse() {
    }

    /**
     * super(parcel) must run first because writeToParcel writes the base fields ahead of result.
     */
    protected CarOwnerResponse(Parcel parcel) {
        super(parcel);
        // The class loader lets the framework locate CarOwnerResult's CREATOR; a null result
        // written by writeParcelable reads back as null.
        this.result = (CarOwnerResult) parcel.readParcelable(CarOwnerResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.result, flags);
    }
}
