/*
 * Parcelable model of one bank card with eight string fields, such as card number, bank code,
 * holder name and phone number; it is the element type of the card list in BankCardListDTO.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardInfo implements Parcelable {
    public String backgroundImageUrl;
    public String bankCardNo;
    public String bankName;
    public String iconUrl;
    public String bankCode;//银行卡代码
    public String cardName;//持卡人
    public String phoneNo;//手机号
    public String certiNo;//银行卡持有人证件号
    
    /**
     * This is the only declared constructor, so in the shown code an instance is built from a
     * Parcel through CREATOR. It reads the eight strings in the same order writeToParcel writes
     * them, and any mismatch would shift values into the wrong fields.
     */
    protected BankCardInfo(Parcel in) {
        this.backgroundImageUrl = in.readString();
        this.bankCardNo = in.readString();
        this.bankName = in.readString();
        this.iconUrl = in.readString();
        this.bankCode = in.readString();
        this.cardName = in.readString();
        this.phoneNo = in.readString();
        this.certiNo = in.readString();
    }
    
    public static final Creator<BankCardInfo> CREATOR = new Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel in) {
            return new BankCardInfo(in);
        }
        
        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundImageUrl);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.bankCode);
        dest.writeString(this.cardName);
        dest.writeString(this.phoneNo);
        dest.writeString(this.certiNo);
    }
}
