package com.minofen.insurance.datatransaction.jsonbeans.smallchange;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;

/**
 * Withdrawal request and reply. The request sends cardNo, money and pwd as strings. The reply
 * wraps a WithdrawalsData whose fields include status, amount, serviceAmount, card, bank and
 * times.
 */
public class AccountBalanceWithdrawInfo implements Serializable {

    public static class AccountBalanceWithdrawInfoRequest extends Request {
        public String cardNo;
        /**
         * The amount travels as text, so any number parsing or formatting happens outside this
         * bean.
         */
        public String money;
        public String pwd;
    }

    public static class AccountBalanceWithdrawInfoResponse extends Response {
        public WithdrawalsData withdrawalsData;
    }

    public static class WithdrawalsData implements Serializable {
        public String status;
        public String estimatedTime;
        public String amount;
        public String serviceAmount;
        public String cardNo;
        public String bankName;
        public String dateTime;
    }
}
