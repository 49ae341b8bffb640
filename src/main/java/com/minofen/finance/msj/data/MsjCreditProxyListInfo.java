/*
 * Holds names and links for a set of agreements and a bank list, plus a prompt text for card
 * binding, on top of the ResponseBase fields. It is parceled as the base fields followed by twelve
 * strings, and MsjCreditInfo nests it as a single Parcelable, so its layout matters wherever that
 * outer object is parceled.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjCreditProxyListInfo extends ResponseBase implements Parcelable {
    /**
     * Names and URLs are separate fields, so a name may arrive with a null URL or the reverse;
     * nothing in this class checks that they are paired.
     */
    public String supportBankUrl;
    public String userAgreeName;
    public String userAgreeUrl;
    public String bingCardAgreeUrl;
    public String bindCardAgreeName;
    public String proxyBankAgreeUrl;
    public String proxyBankAgreeName;
    public String creditAgreeName;
    public String creditAgreeUrl;
    public String loanAgreeUrl;
    public String loanAgreeName;
    public String bindCardPromptInfo; //绑卡提示文案

    public MsjCreditProxyListInfo() {
    }

    protected MsjCreditProxyListInfo(Parcel in) {
        super(in);
        // Order here must match writeToParcel exactly, and the pairs are not uniform: the user and
        // credit agreements put the name before the URL, while the bind card, proxy bank and loan
        // agreements put the URL first.
        supportBankUrl = in.readString();
        userAgreeName = in.readString();
        userAgreeUrl = in.readString();
        bingCardAgreeUrl = in.readString();
        bindCardAgreeName = in.readString();
        proxyBankAgreeUrl = in.readString();
        proxyBankAgreeName = in.readString();
        creditAgreeName = in.readString();
        creditAgreeUrl = in.readString();
        loanAgreeUrl = in.readString();
        loanAgreeName = in.readString();
        bindCardPromptInfo = in.readString();
    }

    public static final Creator<MsjCreditProxyListInfo> CREATOR = new Creator<MsjCreditProxyListInfo>() {
        @Override
        public MsjCreditProxyListInfo createFromParcel(Parcel in) {
            return new MsjCreditProxyListInfo(in);
        }

        @Override
        public MsjCreditProxyListInfo[] newArray(int size) {
            return new MsjCreditProxyListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(supportBankUrl);
        parcel.writeString(userAgreeName);
        parcel.writeString(userAgreeUrl);
        parcel.writeString(bingCardAgreeUrl);
        parcel.writeString(bindCardAgreeName);
        parcel.writeString(proxyBankAgreeUrl);
        parcel.writeString(proxyBankAgreeName);
        parcel.writeString(creditAgreeName);
        parcel.writeString(creditAgreeUrl);
        parcel.writeString(loanAgreeUrl);
        parcel.writeString(loanAgreeName);
        parcel.writeString(bindCardPromptInfo);
    }
}
