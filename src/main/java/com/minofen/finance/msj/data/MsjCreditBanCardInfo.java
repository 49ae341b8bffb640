/*
 * Describes one bank card, with image links, card number, bank name and code, and three more
 * strings, on top of the ResponseBase fields. MsjCreditInfo parcels it both as list elements and
 * as a single nested object, so a change to its layout affects both places.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjCreditBanCardInfo extends ResponseBase implements Parcelable {
    public String backgroundImageUrl; //背景图片链接
    public String bankCardNo; //银行卡号
    public String bankName; //银行名称
    public String iconUrl; //银行icon链接
    public String bankCode; //银行编码
    public String cardName;
    public String phoneNo;
    public String certiNo;

    public MsjCreditBanCardInfo() {
    }

    /**
     * Reads the eight strings after the base fields in writeToParcel's exact order; inserting a
     * field into one method only would misalign every value after it.
     */
    protected MsjCreditBanCardInfo(Parcel in) {
        super(in);
        backgroundImageUrl = in.readString();
        bankCardNo = in.readString();
        bankName = in.readString();
        iconUrl = in.readString();
        bankCode = in.readString();
        cardName = in.readString();
        phoneNo = in.readString();
        certiNo = in.readString();
    }

    public static final Creator<MsjCreditBanCardInfo> CREATOR = new Creator<MsjCreditBanCardInfo>() {
        @Override
        public MsjCreditBanCardInfo createFromParcel(Parcel in) {
            return new MsjCreditBanCardInfo(in);
        }

        @Override
        public MsjCreditBanCardInfo[] newArray(int size) {
            return new MsjCreditBanCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(backgroundImageUrl);
        dest.writeString(bankCardNo);
        dest.writeString(bankName);
        dest.writeString(iconUrl);
        dest.writeString(bankCode);
        dest.writeString(cardName);
        dest.writeString(phoneNo);
        dest.writeString(certiNo);
    }
}
