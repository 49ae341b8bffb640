/*
 * Wraps the list of claim entrances in a response that can travel in an Android Parcel. The array
 * comes after the ResponseBase fields on both the write and read side, and each element is rebuilt
 * by ClaimEntrance.CREATOR.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class ClaimEntranceResponse extends ResponseBase {
    public ClaimEntrance[] entranceList;

    public ClaimEntranceResponse() {
    }

    protected ClaimEntranceResponse(Parcel in) {
        super(in);
        entranceList = in.createTypedArray(ClaimEntrance.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedArray also records a null array, which createTypedArray reads back as null, so
        // a missing list survives the round trip.
        dest.writeTypedArray(entranceList, flags);
    }

    public static final Creator<ClaimEntranceResponse> CREATOR = new Creator<ClaimEntranceResponse>() {
        @Override
        public ClaimEntranceResponse createFromParcel(Parcel in) {
            return new ClaimEntranceResponse(in);
        }

        @Override
        public ClaimEntranceResponse[] newArray(int size) {
            return new ClaimEntranceResponse[size];
        }
    };
}
