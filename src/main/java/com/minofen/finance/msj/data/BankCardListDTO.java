/*
 * Response model holding a list of BankCardInfo cards and two URLs, parcelled after the
 * ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class BankCardListDTO extends ResponseBase {
    public ArrayList<BankCardInfo> bankCardInfos;
    public String supportedBankCardUrl;
    public String bindCardProtocolUrl;
    
    public BankCardListDTO() {
    }
    
    /**
     * Reads the two URL strings before the card list, even though the list field is declared
     * first, because writeToParcel writes them in that order. The Parcel carries no field names,
     * so the order alone decides which value lands in which field.
     */
    protected BankCardListDTO(Parcel in) {
        super(in);
        this.supportedBankCardUrl = in.readString();
        this.bindCardProtocolUrl = in.readString();
        // Rebuilds each card through BankCardInfo.CREATOR.
        this.bankCardInfos = in.createTypedArrayList(BankCardInfo.CREATOR);
    }
    
    public static final Parcelable.Creator<BankCardListDTO> CREATOR = new Parcelable.Creator<BankCardListDTO>() {
        @Override
        public BankCardListDTO createFromParcel(Parcel in) {
            return new BankCardListDTO(in);
        }
        
        @Override
        public BankCardListDTO[] newArray(int size) {
            return new BankCardListDTO[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.supportedBankCardUrl);
        dest.writeString(this.bindCardProtocolUrl);
        dest.writeTypedList(this.bankCardInfos);
    }
}
