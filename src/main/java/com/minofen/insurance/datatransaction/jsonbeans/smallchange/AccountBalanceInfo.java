package com.minofen.insurance.datatransaction.jsonbeans.smallchange;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;

/**
 * Request and reply pair for a balance query. The request adds nothing to Request, and the reply
 * wraps an AmountData with total, usable and frozen amounts as strings.
 */
public class AccountBalanceInfo implements Serializable {

    public static class AccountBalanceInfoRequest extends Request {

    }

    public static class AccountBalanceInfoResponse extends Response {
        public AmountData amountData;
    }

    /**
     * All three amounts are text, so any arithmetic needs parsing first.
     */
    public static class AmountData implements Serializable {
        public String totalAmount;
        public String useableAmount;
        public String freezAmount;
    }
}
