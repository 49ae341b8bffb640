/*
 * A response that adds one BubbleTaskResult to the base response fields and carries both through a
 * Parcel.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class BubbleTaskResponse extends ResponseBase {

    public BubbleTaskResult result;

    public BubbleTaskResponse() {
        super();
    }

    protected BubbleTaskResponse(Parcel in) {
        // The base fields are read first and then result, the same order writeToParcel writes
        // them; changing one order without the other breaks unparceling.
        super(in);
        this.result = in.readParcelable(BubbleTaskResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets a Parcel rebuild this subclass rather than a plain ResponseBase.
     */
    public static final Parcelable.Creator<BubbleTaskResponse> CREATOR = new Parcelable.Creator<BubbleTaskResponse>() {
        @Override
        public BubbleTaskResponse createFromParcel(Parcel source) {
            return new BubbleTaskResponse(source);
        }

        @Override
        public BubbleTaskResponse[] newArray(int size) {
            return new BubbleTaskResponse[size];
        }
    };
}
