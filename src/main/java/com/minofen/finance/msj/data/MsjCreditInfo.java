/*
 * Gathers a user's credit account state: verification flags, credit status and amounts, rate
 * texts, bank cards, rates, a repayment summary, agreements and loan records. Most of its 28
 * fields are Strings, including the is-prefixed flags and the amounts, and this class parses none
 * of them. Nested types are parceled in two ways, typed lists rebuilt through each element's
 * CREATOR and single objects through readParcelable, all after the ResponseBase fields, with read
 * and write order kept identical.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MsjCreditInfo extends ResponseBase implements Parcelable {
    public String nickName; //昵称
    public String avatarUrl; //头像链接
    /**
     * The is-prefixed flags are Strings, not booleans; this class does not interpret them, and a
     * null written is read back as null.
     */
    public String isRealNameAuthDone; //是否实名认证
    public String isDebitCardBind; //是否绑定储蓄卡
    public String isContactInfoCollected; //是否收集可用联系方式
    public String isFaceRecogDone; //是否活体认证
    public String isZhiMaDone;

    public String allowCredit; //允许授信
    public String recreditDays;//过许授信时间间隔 天数
    public String creditStatus; //授信状态
    public String creditAmount; //授信额度
    public String creditBalance; //剩余授信

    public String dayRate;//日利率显示
    public String dayRateDesc; //描述
    public String minDayRateTitle; //最低日利率标题
    public String minDayRate;
    public String minDayRateDesc;//最低日利率描述

    public String commPromptMsg; //（提现）流程提示信息

    /**
     * Lists and nested objects come back null when null was written, because writeTypedList and
     * writeParcelable record a null marker that createTypedArrayList and readParcelable honour.
     */
    public ArrayList<MsjCreditBanCardInfo> channelDebitCardInfoList; //渠道借记卡列表信息
    public ArrayList<AssetRateInfo> assetRateListForCL; //利率列表信息
    public MsjRepaySummaryInfo loanSummary; //最近还款汇总信息
    public MsjCreditProxyListInfo agreeList; //所有协议列表信息
    public String applyOrderNo; //贷款单号
    public String accountStatus;// 账户状态
    public MsjCreditBanCardInfo currentReceiptBankCard;// 目前使用的收款银行卡
    public ArrayList<MsjCreditRecordeBeanInfo> loanRecordList;// 借款记录列表
    public String creditAmountDesc;  //授信额度文字描述
    public String firstLoanSuccDate; //首次借款成功日期

    public MsjCreditInfo() {
    }

    protected MsjCreditInfo(Parcel in) {
        super(in);
        nickName = in.readString();
        avatarUrl = in.readString();
        isRealNameAuthDone = in.readString();
        isDebitCardBind = in.readString();
        isContactInfoCollected = in.readString();
        isFaceRecogDone = in.readString();
        isZhiMaDone = in.readString();
        allowCredit = in.readString();
        recreditDays = in.readString();
        creditStatus = in.readString();
        creditAmount = in.readString();
        creditBalance = in.readString();
        dayRate = in.readString();
        dayRateDesc = in.readString();
        minDayRateTitle = in.readString();
        minDayRate = in.readString();
        minDayRateDesc = in.readString();
        commPromptMsg = in.readString();
        // Each typed list is rebuilt with its element type's CREATOR, so this depends on
        // MsjCreditBanCardInfo, AssetRateInfo and MsjCreditRecordeBeanInfo each reading exactly
        // what they wrote.
        channelDebitCardInfoList = in.createTypedArrayList(MsjCreditBanCardInfo.CREATOR);
        assetRateListForCL = in.createTypedArrayList(AssetRateInfo.CREATOR);
        // Single nested objects are read with their own class loader; writeParcelable stores the
        // class name, so the loader must be able to resolve that class.
        loanSummary = in.readParcelable(MsjRepaySummaryInfo.class.getClassLoader());
        agreeList = in.readParcelable(MsjCreditProxyListInfo.class.getClassLoader());
        applyOrderNo = in.readString();
        accountStatus = in.readString();
        // Uses the same MsjCreditBanCardInfo type as the list elements above, but is parceled as a
        // standalone Parcelable rather than as a list entry.
        currentReceiptBankCard = in.readParcelable(MsjCreditBanCardInfo.class.getClassLoader());
        loanRecordList = in.createTypedArrayList(MsjCreditRecordeBeanInfo.CREATOR);
        creditAmountDesc = in.readString();
        firstLoanSuccDate = in.readString();
    }

    public static final Creator<MsjCreditInfo> CREATOR = new Creator<MsjCreditInfo>() {
        @Override
        public MsjCreditInfo createFromParcel(Parcel in) {
            return new MsjCreditInfo(in);
        }

        @Override
        public MsjCreditInfo[] newArray(int size) {
            return new MsjCreditInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields go first, matching super(in); the remaining writes mirror the constructor
        // one for one, and the blank-line groups here do not change the stream.
        super.writeToParcel(parcel, i);
        parcel.writeString(nickName);
        parcel.writeString(avatarUrl);
        parcel.writeString(isRealNameAuthDone);
        parcel.writeString(isDebitCardBind);
        parcel.writeString(isContactInfoCollected);
        parcel.writeString(isFaceRecogDone);
        parcel.writeString(isZhiMaDone);

        parcel.writeString(allowCredit);
        parcel.writeString(recreditDays);
        parcel.writeString(creditStatus);
        parcel.writeString(creditAmount);
        parcel.writeString(creditBalance);
        parcel.writeString(dayRate);
        parcel.writeString(dayRateDesc);

        parcel.writeString(minDayRateTitle);
        parcel.writeString(minDayRate);
        parcel.writeString(minDayRateDesc);
        parcel.writeString(commPromptMsg);

        // writeTypedList writes each element's fields without a class name, which is why the
        // constructor must name the element CREATOR explicitly.
        parcel.writeTypedList(channelDebitCardInfoList);
        parcel.writeTypedList(assetRateListForCL);
        parcel.writeParcelable(loanSummary, i);
        parcel.writeParcelable(agreeList, i);

        parcel.writeString(applyOrderNo);
        parcel.writeString(accountStatus);
        parcel.writeParcelable(currentReceiptBankCard, i);
        parcel.writeTypedList(loanRecordList);
        parcel.writeString(creditAmountDesc);
        parcel.writeString(firstLoanSuccDate);
    }
}
