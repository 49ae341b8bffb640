/*
 * Wraps a FamilyInfomationInfo payload in the response base class so it can pass through a Parcel
 * together with the base fields.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class FamilyInfomationInfoResponse extends ResponseBase {
    public FamilyInfomationInfo data;

    public FamilyInfomationInfoResponse() {
    }

    protected FamilyInfomationInfoResponse(Parcel in) {
        super(in);
        data = in.readParcelable(FamilyInfomationInfo.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must write first so the base fields come before data. This matches the Parcel
        // constructor, which reads with super(in) and then readParcelable.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);

    }

    public static final Creator<FamilyInfomationInfoResponse> CREATOR = new Creator<FamilyInfomationInfoResponse>() {
        @Override
        public FamilyInfomationInfoResponse createFromParcel(Parcel in) {
            return new FamilyInfomationInfoResponse(in);
        }

        @Override
        public FamilyInfomationInfoResponse[] newArray(int size) {
            return new FamilyInfomationInfoResponse[size];
        }
    };


}
