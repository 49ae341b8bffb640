/*
 * Parses the simple credit info reply, with credit status, trade password status and qmh credit
 * status strings after the ResponseBase fields, and parcels them after the super state.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class SmfSimpleCreditInfoDto extends ResponseBase {

    //授信状态
    public String creditStatus;

    //交易密码状态
    public String tradePasswordStatus;

    /**
     * Same field name as in ScanCodeCreditStatus, but this class is parsed from a separate query,
     * CreditInfoApi.getSimpleCreditInfo.
     */
    public String qmhCreditStatus;

    public static final Parcelable.Creator<SmfSimpleCreditInfoDto> CREATOR = new Parcelable.Creator<SmfSimpleCreditInfoDto>() {
        public SmfSimpleCreditInfoDto createFromParcel(Parcel paramAnonymousParcel) {
            return new SmfSimpleCreditInfoDto(paramAnonymousParcel);
        }

        public SmfSimpleCreditInfoDto[] newArray(int paramAnonymousInt) {
            return new SmfSimpleCreditInfoDto[paramAnonymousInt];
        }
    };

    public SmfSimpleCreditInfoDto() {}

    /**
     * Reads super state, then the three strings in write order; any mismatch with writeToParcel
     * shifts the values between fields.
     */
    protected SmfSimpleCreditInfoDto(Parcel in) {
        super(in);
        this.creditStatus = in.readString();
        this.tradePasswordStatus = in.readString();
        this.qmhCreditStatus = in.readString();
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.creditStatus);
        dest.writeString(this.tradePasswordStatus);
        dest.writeString(this.qmhCreditStatus);
    }
}
