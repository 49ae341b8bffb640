/*
 * Fills the bank-card section of the borrowing screen: the repayment card and receiving card with
 * their last four digits, plus a line giving the deduction date. showBankCards reads a
 * MsjCreditInfo, and onResponse reads the first bill of a repayment-plan result.
 */
package com.minofen.finance.msj.component;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.MsjCreditBanCardInfo;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.data.RepayPlanCaluateInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 借款银行卡相关
 */
public class BorrowMoneyBankAccountDeglegate extends BaseDelegate {
    @BindView(R.id.receive_bank_card_num)
    TextView mReceiveBank;
    @BindView(R.id.repay_bank_name)
    TextView mRepayBank;
    @BindView(R.id.receive_bank_name)
    TextView mReceiveBankName;
    @BindView(R.id.repay_bank_card_num)
    TextView mRepayBankNum;

    @BindView(R.id.koukuan_shuoming)
    TextView mKoukuan;

    public BorrowMoneyBankAccountDeglegate(BaseActivity presenter, View layout) {
        super(presenter, layout);
    }

    @Override
    public void onResponse(ResponseBase data) {
        RepayPlanCaluateInfo interest = (RepayPlanCaluateInfo) data;
        if (interest != null) {
            // Only the first entry of billDTOList is read, and each level is null-checked before
            // agreedRepayDate is used.
            if (interest.billDTOList != null && interest.billDTOList.size() > 0) {
                if (interest.billDTOList.get(0) != null) {
                    if (interest.billDTOList.get(0).agreedRepayDate != null) {
                        // The date is parsed as yyyy-MM-dd and rewritten as month and day without
                        // leading zeros, followed by the 月 and 日 characters. If parsing fails,
                        // finalTime stays empty and only the koukuashuoming text is shown.
                        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                        String finalTime = "";
                        try {
                            Date date = simpleDateformat.parse(interest.billDTOList.get(0).agreedRepayDate);
                            SimpleDateFormat yueribie = new SimpleDateFormat("M月d日");
                            finalTime = yueribie.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        mKoukuan.setText(finalTime + getPresenter().getString(R.string.koukuashuoming));
                    }
                }
            }
        }
    }

    public void showBankCards(MsjCreditInfo creditInfo) {
        if (creditInfo != null) {
            if (creditInfo.channelDebitCardInfoList != null && creditInfo.channelDebitCardInfoList.size() > 0 && creditInfo.channelDebitCardInfoList.get(0) != null) {
                // The repayment card is the first entry of channelDebitCardInfoList. Its name and
                // number are each set only when non-null, so one can update without the other.
                MsjCreditBanCardInfo bank = creditInfo.channelDebitCardInfoList.get(0);
                if (bank.bankName != null) {
                    mRepayBank.setText(bank.bankName);
                }
                if (bank.bankCardNo != null) {
                    // Math.max keeps the start index at zero for numbers shorter than four
                    // characters, so "123" shows as "(123)" while a 16-digit number shows its last
                    // four.
                    String cardNo = bank.bankCardNo.substring(Math.max(0, bank.bankCardNo.length() - 4));
                    mRepayBankNum.setText("(" + cardNo + ")");
                }
            }
            // The receiving card updates only when both its name and number are non-empty, so its
            // two labels change together.
            if (creditInfo.currentReceiptBankCard != null && !TextUtils.isEmpty(creditInfo.currentReceiptBankCard.bankName) && !TextUtils.isEmpty(creditInfo.currentReceiptBankCard.bankCardNo)) {
                mReceiveBankName.setText(creditInfo.currentReceiptBankCard.bankName);
                String receiveNum = creditInfo.currentReceiptBankCard.bankCardNo.substring(Math.max(0, creditInfo.currentReceiptBankCard.bankCardNo.length() - 4));
                mReceiveBank.setText("(" + receiveNum + ")");
            }
        }

    }
}
