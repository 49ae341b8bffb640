/*
 * Wraps a GoodDriverResult in the shared network response type so the reply can be parceled. The
 * superclass writes and reads its fields first; the nested result follows as one parcelable, and
 * the Parcel constructor mirrors that order.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class GoodDriverResponse extends ResponseBase {
    public GoodDriverResult result;

    public static final Parcelable.Creator<GoodDriverResponse> CREATOR = new Parcelable.Creator() {
        public GoodDriverResponse readFromParcel(Parcel parcel) {
            return new GoodDriverResponse(parcel);
        }

        public GoodDriverResponse[] newArrayOfSize(int size) {
            return new GoodDriverResponse[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.readFromParcel(parcel);
        }

        public Object[] newArray(int size) {
            return this.newArrayOfSize(size);
        }
    };

    public GoodDriverResponse() {
    }

    protected GoodDriverResponse(Parcel parcel) {
        // Base fields precede result in the parcel, so this call must come first.
        super(parcel);
        // The class loader lets the framework locate GoodDriverResult's CREATOR; a null result
        // reads back as null.
        this.result = (GoodDriverResult) parcel.readParcelable(GoodDriverResult.class.getClassLoader());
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
