/*
 * Represents the reply to a tag update and adds no fields to ResponseBase; parceling goes entirely
 * through the base class, so its read and write stay paired.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class FamilyTagUpdateResponse extends ResponseBase {

    public FamilyTagUpdateResponse() {
    }

    protected FamilyTagUpdateResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FamilyTagUpdateResponse> CREATOR = new Parcelable.Creator<FamilyTagUpdateResponse>() {
        @Override
        public FamilyTagUpdateResponse createFromParcel(Parcel in) {
            return new FamilyTagUpdateResponse(in);
        }

        @Override
        public FamilyTagUpdateResponse[] newArray(int size) {
            return new FamilyTagUpdateResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base fields are written, which matches the constructor that only calls
        // super(in). Any new field needs a write here and a read after super(in).
        super.writeToParcel(dest, flags);

    }
}
