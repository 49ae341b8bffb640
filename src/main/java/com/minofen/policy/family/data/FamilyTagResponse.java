/*
 * Wraps the tag data returned by a network call around the shared ResponseBase fields and moves it
 * across a Parcel. The base class handles its own part first, on both read and write.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class FamilyTagResponse extends ResponseBase {

    public FamilyTagsInfo result;

    public FamilyTagResponse() {
    }

    protected FamilyTagResponse(Parcel in) {
        super(in);
        // writeParcelable stores the class name along with the object, so this read needs a class
        // loader that can find FamilyTagsInfo. A null result reads back as null.
        result = in.readParcelable(FamilyTagsInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FamilyTagResponse> CREATOR = new Parcelable.Creator<FamilyTagResponse>() {
        @Override
        public FamilyTagResponse createFromParcel(Parcel in) {
            return new FamilyTagResponse(in);
        }

        @Override
        public FamilyTagResponse[] newArray(int size) {
            return new FamilyTagResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }
}
