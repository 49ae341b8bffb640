/*
 * Wraps one MsjCreditInfo account detail in a response, parceled as the ResponseBase fields
 * followed by the nested object.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjCreditResponse extends ResponseBase implements Parcelable {
    public MsjCreditInfo accountDetail;

    public MsjCreditResponse() {
    }

    protected MsjCreditResponse(Parcel in) {
        super(in);
        // Reading the account detail runs MsjCreditInfo's own constructor, which in turn reads its
        // nested cards, rates, summary, agreements and records; a null accountDetail that was
        // written comes back null.
        accountDetail = in.readParcelable(MsjCreditInfo.class.getClassLoader());
    }

    public static final Creator<MsjCreditResponse> CREATOR = new Creator<MsjCreditResponse>() {
        @Override
        public MsjCreditResponse createFromParcel(Parcel in) {
            return new MsjCreditResponse(in);
        }

        @Override
        public MsjCreditResponse[] newArray(int size) {
            return new MsjCreditResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(accountDetail, i);
    }
}
