/*
 * Parcelable response that gathers the user's setup state for this credit product. It holds status
 * values as strings, a next credit day count, several agreement name and link pairs, and the list
 * of bound bank cards. The constructor and writeToParcel move the ResponseBase part first, then
 * seventeen strings in the same declared order, then the card list. Adding a field means inserting
 * it at the same position on both sides, or every later value is read into the wrong field.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;
import com.minofen.finance.msj.data.BankCardInfo;

import java.util.ArrayList;

public class MshCreditSummary extends ResponseBase implements Parcelable {
    /**
     * Status values are kept as raw strings and not checked or converted here; callers compare
     * them against whatever the server sends.
     */
    public String realNameAuthencated;
    public String cardBinded;
    public String zhimaAuthorized;
    public String passwordSetted;
    public String userBaseInfo;
    public String creditPassed;
    public String applyOrderNo;

    public String nextCreditDays;
    /**
     * Count kept as a string; it is parceled as text and is not parsed or checked against
     * bindedCardList.
     */
    public String bindBankCount; //数量
    public String homeAgreementName;  //Title
    public String homeAgreementLink; //URL
    public String bindBankCardAgreementName;
    public String bindBankCardAgreementLink;
    //可供用户选择的银行卡列表或通道说明
    public String supportBankListName;
    public String supportBankListLink;
    public String syncposBankCardAgreementName;
    public String syncposBankCardAgreementLink;

    /**
     * Parceled as a typed list with BankCardInfo.CREATOR; a null list is written as null and read
     * back as null.
     */
    public ArrayList<BankCardInfo> bindedCardList;

    public MshCreditSummary() {
    }

    /**
     * Reads run in the exact order of writeToParcel, base part first, and the card list comes
     * last.
     */
    protected MshCreditSummary(Parcel in) {
        super(in);
        realNameAuthencated = in.readString();
        cardBinded = in.readString();
        zhimaAuthorized = in.readString();
        passwordSetted = in.readString();
        userBaseInfo = in.readString();
        creditPassed = in.readString();
        applyOrderNo = in.readString();
        nextCreditDays = in.readString();
        bindBankCount = in.readString();
        homeAgreementName = in.readString();
        homeAgreementLink = in.readString();
        bindBankCardAgreementName = in.readString();
        bindBankCardAgreementLink = in.readString();
        supportBankListName = in.readString();
        supportBankListLink = in.readString();
        syncposBankCardAgreementName = in.readString();
        syncposBankCardAgreementLink = in.readString();
        // Rebuilds each card through BankCardInfo.CREATOR, matching writeTypedList, which is the
        // final write in writeToParcel.
        bindedCardList = in.createTypedArrayList(BankCardInfo.CREATOR);
    }

    public static final Creator<MshCreditSummary> CREATOR = new Creator<MshCreditSummary>() {
        @Override
        public MshCreditSummary createFromParcel(Parcel in) {
            return new MshCreditSummary(in);
        }

        @Override
        public MshCreditSummary[] newArray(int size) {
            return new MshCreditSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(realNameAuthencated);
        dest.writeString(cardBinded);
        dest.writeString(zhimaAuthorized);
        dest.writeString(passwordSetted);
        dest.writeString(userBaseInfo);
        dest.writeString(creditPassed);
        dest.writeString(applyOrderNo);
        dest.writeString(nextCreditDays);
        dest.writeString(bindBankCount);
        dest.writeString(homeAgreementName);
        dest.writeString(homeAgreementLink);
        dest.writeString(bindBankCardAgreementName);
        dest.writeString(bindBankCardAgreementLink);
        dest.writeString(supportBankListName);
        dest.writeString(supportBankListLink);
        dest.writeString(syncposBankCardAgreementName);
        dest.writeString(syncposBankCardAgreementLink);
        // Must stay last to line up with createTypedArrayList at the end of the Parcel
        // constructor.
        dest.writeTypedList(bindedCardList);
    }
}
