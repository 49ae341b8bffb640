/*
 * Holds a single credit-status string, creditPassed, on top of the ResponseBase fields, and
 * round-trips it through a Parcel via CREATOR and the protected Parcel constructor.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

// 赠卡申请授信，授信状态查询
public class MshCreditStateSimpeDto extends ResponseBase {

    //是否授信通过
    public String creditPassed;

    public static final Parcelable.Creator<MshCreditStateSimpeDto> CREATOR = new Parcelable.Creator<MshCreditStateSimpeDto>() {
        public MshCreditStateSimpeDto createFromParcel(Parcel paramAnonymousParcel) {
            return new MshCreditStateSimpeDto(paramAnonymousParcel);
        }

        public MshCreditStateSimpeDto[] newArray(int paramAnonymousInt) {
            return new MshCreditStateSimpeDto[paramAnonymousInt];
        }
    };

    public MshCreditStateSimpeDto() {}
    /**
     * Superclass state must be read before creditPassed because writeToParcel writes super first;
     * a null written string comes back as null.
     */
    protected MshCreditStateSimpeDto(Parcel in) {
        super(in);
        this.creditPassed = in.readString();

    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeString(this.creditPassed);
    }
}
