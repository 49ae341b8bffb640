/*
 * Combines the overall credit process status reply: a userPhoneNoExists string and two nested
 * Parcelables, ScanCodeCreditStatus and ScanCodeCreditResult, after the ResponseBase fields.
 * writeToParcel and the Parcel constructor share one order: super state, the string, the status
 * object, then the result object.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class QmhCreditStateResponse extends ResponseBase{

    /**
     * Either nested object may be null; writeParcelable records the null and readParcelable
     * restores it as null.
     */
    public ScanCodeCreditStatus scanCodeCreditStatus;

    public ScanCodeCreditResult scanCodeCreditResult;

    public String userPhoneNoExists;

    public static final Parcelable.Creator<QmhCreditStateResponse> CREATOR = new Parcelable.Creator<QmhCreditStateResponse>() {
        public QmhCreditStateResponse createFromParcel(Parcel paramAnonymousParcel) {
            return new QmhCreditStateResponse(paramAnonymousParcel);
        }

        public QmhCreditStateResponse[] newArray(int paramAnonymousInt) {
            return new QmhCreditStateResponse[paramAnonymousInt];
        }
    };

    public QmhCreditStateResponse() {}

    /**
     * Reads the string before the nested objects even though it is declared last; each nested read
     * uses its own class's loader to locate its CREATOR.
     */
    protected QmhCreditStateResponse(Parcel in) {
        super(in);
        this.userPhoneNoExists = in.readString();
        this.scanCodeCreditStatus = in.readParcelable(ScanCodeCreditStatus.class.getClassLoader());
        this.scanCodeCreditResult = in.readParcelable(ScanCodeCreditResult.class.getClassLoader());
    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeString(this.userPhoneNoExists);
        paramParcel.writeParcelable(this.scanCodeCreditStatus, paramInt);
        paramParcel.writeParcelable(this.scanCodeCreditResult, paramInt);
    }
}
