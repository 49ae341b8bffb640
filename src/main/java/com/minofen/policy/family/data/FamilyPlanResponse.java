/*
 * Extends ResponseBase with a FamilyPlanInfo result. The base fields are written first and the
 * result after them, and reading goes back through super(in) in the same order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class FamilyPlanResponse extends ResponseBase {
    public FamilyPlanInfo result;

    public FamilyPlanResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name with the object, so a null result round-trips as
        // null.
        dest.writeParcelable(this.result, flags);
    }

    protected FamilyPlanResponse(Parcel in) {
        super(in);
        this.result = in.readParcelable(FamilyPlanInfo.class.getClassLoader());
    }

    public static final Creator<FamilyPlanResponse> CREATOR = new Creator<FamilyPlanResponse>() {
        @Override
        public FamilyPlanResponse createFromParcel(Parcel source) {
            return new FamilyPlanResponse(source);
        }

        @Override
        public FamilyPlanResponse[] newArray(int size) {
            return new FamilyPlanResponse[size];
        }
    };
}
