/*
 * Request and response for binding a bank card with an SMS code. The request carries card, phone,
 * product, bind type and source, plus two order numbers. The response adds only a return code and
 * message.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * BandBankCard
 *
 */
public class BandBankCard implements Serializable {

    public static class BandBankCardRequest extends Request {
        public String bankCardNo;        //银行卡
        public String bankReservationPhone;   //银行预留手机号
        public String productId;               //产品类型
        public String name;
        public String bindType;   //绑卡类型
        public String smsCaptcha;  //短信验证码
        public String bindSource;  //绑卡来源
        public String orderNo;  // 母单号
        public String bindCardOtpOrderNo;  // 子单号
    }

    public static class BandBankCardResponse extends Response {
        public String returnCode;
        public String returnMsg;
    }
}
