/*
 * Request and response types for binding a bank card, changing it and querying the repayment card.
 * The bind and change requests carry the same four fields, and the query request adds nothing to
 * Request. The query response returns the card number, bank name and code, an icon URL and a
 * background image URL.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * BindBankCard
 *
 */
public class BindBankCard implements Serializable {

    public static class BindBankCardRequest extends Request {
        public String bankCardNo;        //银行卡
        public String phoneNo;   //银行预留手机号
        public String cardName;                //用户姓名
        public String certiNo;                 //身份证号
    }

    public static class BindBankCardResponse extends Response {
        public String returnCode;
        public String returnMsg;
    }

    /**
     * Has the same fields as BindBankCardRequest; the two differ only in type.
     */
    public static class ChangeBankCardRequest extends Request {
        public String bankCardNo;
        public String phoneNo;
        public String cardName;
        public String certiNo;
    }

    public static class ChangeBankCardResponse extends Response {
        public String returnCode;
        public String returnMsg;
    }

    public static class QueryRepayBankCardRequest extends Request {

    }

    /**
     * Unlike the other responses in this file, it carries the card details beside the return code
     * and message.
     */
    public static class QueryRepayBankCardResponse extends Response {
        public String returnCode;
        public String returnMsg;
        public String bankCardNo;        //银行卡
        public String bankName;
        public String iconUrl;
        public String bankCode;
        public String bankBackgroundImageUrl;

    }
}
