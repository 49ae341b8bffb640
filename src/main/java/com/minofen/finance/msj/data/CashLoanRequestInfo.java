/*
 * Parcelable holder of card details for a cash loan request: card number, bank code, bank name,
 * phone number and holder name. Unlike the response models it does not extend ResponseBase, so
 * only its own five strings go into the Parcel.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CashLoanRequestInfo implements Parcelable {
    /**
     * The fields start as empty strings on a newly made object, but the Parcel constructor
     * overwrites them with whatever was written, including null.
     */
    public String cardNo = "";
    public String bankCode = "";
    public String bankName = "";
    public String phoneNo = "";
    public String cardName = "";//持卡人名称
    
    public CashLoanRequestInfo() {
    }
    
    protected CashLoanRequestInfo(Parcel in) {
        this.cardNo = in.readString();
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.phoneNo = in.readString();
        this.cardName = in.readString();
    }
    
    public static final Creator<CashLoanRequestInfo> CREATOR = new Creator<CashLoanRequestInfo>() {
        @Override
        public CashLoanRequestInfo createFromParcel(Parcel in) {
            return new CashLoanRequestInfo(in);
        }
        
        @Override
        public CashLoanRequestInfo[] newArray(int size) {
            return new CashLoanRequestInfo[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNo);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.phoneNo);
        dest.writeString(this.cardName);
    }
}
