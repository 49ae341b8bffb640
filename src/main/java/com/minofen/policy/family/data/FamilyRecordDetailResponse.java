/*
 * Adds a FamilyPolicyInfo payload to a ResponseBase. The base fields are written and read first
 * and the payload follows, so the two sides stay aligned.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class FamilyRecordDetailResponse extends ResponseBase {

    public FamilyPolicyInfo data;

    public FamilyRecordDetailResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name, so the payload is rebuilt with FamilyPolicyInfo's
        // class loader, and a null data stays null.
        dest.writeParcelable(this.data, flags);
    }

    protected FamilyRecordDetailResponse(Parcel in) {
        super(in);
        this.data = in.readParcelable(FamilyPolicyInfo.class.getClassLoader());
    }

    public static final Creator<FamilyRecordDetailResponse> CREATOR = new Creator<FamilyRecordDetailResponse>() {
        @Override
        public FamilyRecordDetailResponse createFromParcel(Parcel source) {
            return new FamilyRecordDetailResponse(source);
        }

        @Override
        public FamilyRecordDetailResponse[] newArray(int size) {
            return new FamilyRecordDetailResponse[size];
        }
    };
}
