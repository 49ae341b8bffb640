/*
 * Wraps a FamilyDetailQuestionInfo payload in the response base class so it can cross a Parcel
 * along with the base fields.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class FamilyDetailQuestionResponse extends ResponseBase {
    public FamilyDetailQuestionInfo data;

    public FamilyDetailQuestionResponse() {
    }

    protected FamilyDetailQuestionResponse(Parcel in) {
        // The base fields are read first because writeToParcel calls super before writing data.
        // The payload is read with its own class loader, and it is null if null was written.
        super(in);
        data = in.readParcelable(FamilyDetailQuestionInfo.class.getClassLoader());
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

    public static final Creator<FamilyDetailQuestionResponse> CREATOR = new Creator<FamilyDetailQuestionResponse>() {
        @Override
        public FamilyDetailQuestionResponse createFromParcel(Parcel in) {
            return new FamilyDetailQuestionResponse(in);
        }

        @Override
        public FamilyDetailQuestionResponse[] newArray(int size) {
            return new FamilyDetailQuestionResponse[size];
        }
    };


}
