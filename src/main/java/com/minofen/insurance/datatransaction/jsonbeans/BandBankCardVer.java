/*
 * Request and response for the verification step of card binding. The request has no SMS code, and
 * the response returns an orderNo.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * BandBankCardVer
 *
 */
public class BandBankCardVer implements Serializable {

    public static class BandBankCardVerRequest extends Request {
        public String bankCardNo;        //银行卡
        public String bankReservationPhone;   //银行预留手机号
        public String productId;               //产品类型
        public String name;
        public String bindType;   //绑卡类型
    }

    public static class BandBankCardVerResponse extends Response {
        public String returnCode;
        public String returnMsg;
        public String orderNo;
    }
    /**
     * The outer class repeats the response's three fields, so it can hold the same result on its
     * own.
     */
    public String returnCode;
    public String returnMsg;
    public String orderNo;
}
