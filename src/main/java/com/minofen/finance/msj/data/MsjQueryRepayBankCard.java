/*
 * Describes one repayment bank card by icon and background links, bank code and card number, on
 * top of the ResponseBase fields, and moves it through a Parcel as the base fields followed by
 * these four strings.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjQueryRepayBankCard extends ResponseBase implements Parcelable {
    public String iconUrl; //icon链接
    public String bankBackgroundImageUrl;//背景图像链接
    public String bankCode; //银行编码
    public String bankCardNo;//银行卡号

    public MsjQueryRepayBankCard() {
    }

    /**
     * Fields are read in the order iconUrl, bankBackgroundImageUrl, bankCode, bankCardNo, matching
     * writeToParcel; MsjCreditBanCardInfo uses a different order, so neither layout can be read as
     * the other.
     */
    protected MsjQueryRepayBankCard(Parcel in) {
        super(in);
        iconUrl = in.readString();
        bankBackgroundImageUrl = in.readString();
        bankCode = in.readString();
        bankCardNo = in.readString();
    }

    public static final Creator<MsjQueryRepayBankCard> CREATOR = new Creator<MsjQueryRepayBankCard>() {
        @Override
        public MsjQueryRepayBankCard createFromParcel(Parcel in) {
            return new MsjQueryRepayBankCard(in);
        }

        @Override
        public MsjQueryRepayBankCard[] newArray(int size) {
            return new MsjQueryRepayBankCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(iconUrl);
        dest.writeString(bankBackgroundImageUrl);
        dest.writeString(bankCode);
        dest.writeString(bankCardNo);
    }
}
