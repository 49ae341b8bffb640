/*
 * Carries the reply of the credit agreement request: four name and link string pairs, for the
 * home, bank card binding, supported bank list and syncpos agreements, stored after the fields
 * inherited from ResponseBase. Instances can be written to and rebuilt from a Parcel, with CREATOR
 * calling the protected Parcel constructor, which must read values in exactly the order
 * writeToParcel writes them.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class CreditProxyDto extends ResponseBase{

    public String bindBankCardAgreementLink;
    public String bindBankCardAgreementName;
    public String supportBankListLink;
    public String supportBankListName;
    public String syncposBankCardAgreementLink;
    public String syncposBankCardAgreementName;
    public String homeAgreementName;
    public String homeAgreementLink;

    public static final Parcelable.Creator<CreditProxyDto> CREATOR = new Parcelable.Creator<CreditProxyDto>() {
        public CreditProxyDto createFromParcel(Parcel paramAnonymousParcel)
        {
            return new CreditProxyDto(paramAnonymousParcel);
        }

        public CreditProxyDto[] newArray(int paramAnonymousInt)
        {
            return new CreditProxyDto[paramAnonymousInt];
        }
    };


    public CreditProxyDto() {}

    /**
     * Reads the superclass state first and then the eight strings in write order, which differs
     * from declaration order, so a new field must go at the same position here and in
     * writeToParcel or every later string shifts by one.
     */
    protected CreditProxyDto(Parcel in) {
        super(in);
        this.homeAgreementName = in.readString();
        this.homeAgreementLink = in.readString();
        this.bindBankCardAgreementName = in.readString();
        this.bindBankCardAgreementLink = in.readString();
        this.supportBankListName = in.readString();
        this.supportBankListLink = in.readString();
        this.syncposBankCardAgreementName = in.readString();
        this.syncposBankCardAgreementLink = in.readString();
    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeString(this.homeAgreementName);
        paramParcel.writeString(this.homeAgreementLink);
        paramParcel.writeString(this.bindBankCardAgreementName);
        paramParcel.writeString(this.bindBankCardAgreementLink);
        paramParcel.writeString(this.supportBankListName);
        paramParcel.writeString(this.supportBankListLink);
        paramParcel.writeString(this.syncposBankCardAgreementName);
        paramParcel.writeString(this.syncposBankCardAgreementLink);
    }

}
