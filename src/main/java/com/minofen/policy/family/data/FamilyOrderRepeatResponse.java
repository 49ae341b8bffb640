/*
 * Wraps a FamilyOrderRepeatInfo payload in the response base class for passing through a Parcel.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class FamilyOrderRepeatResponse extends ResponseBase {
    public FamilyOrderRepeatInfo data;

    public FamilyOrderRepeatResponse() {
    }

    protected FamilyOrderRepeatResponse(Parcel in) {
        // The base fields are read first and the payload second, mirroring writeToParcel. The
        // payload is null when null was written.
        super(in);
        data = in.readParcelable(FamilyOrderRepeatInfo.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);

    }

    /**
     * Android finds this CREATOR by name to rebuild the response through the Parcel constructor.
     */
    public static final Creator<FamilyOrderRepeatResponse> CREATOR = new Creator<FamilyOrderRepeatResponse>() {
        @Override
        public FamilyOrderRepeatResponse createFromParcel(Parcel in) {
            return new FamilyOrderRepeatResponse(in);
        }

        @Override
        public FamilyOrderRepeatResponse[] newArray(int size) {
            return new FamilyOrderRepeatResponse[size];
        }
    };


}
