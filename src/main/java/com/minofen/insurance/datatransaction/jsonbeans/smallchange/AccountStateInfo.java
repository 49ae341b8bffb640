package com.minofen.insurance.datatransaction.jsonbeans.smallchange;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;

/**
 * Account-state query: the request adds nothing to Request. The reply wraps AccountInfoData with
 * card, pay-password and real-name flags, withdrawal terms and balances.
 */
public class AccountStateInfo implements Serializable {

    public static class AccountStateInfoRequest extends Request {

    }

    public static class AccountStateInfoResponse extends Response {
        public AccountInfoData accountInfoData;
    }

    public static class AccountInfoData implements Serializable {
        /**
         * The is* flags are strings, not booleans, so checks compare text, and a missing flag is
         * null.
         */
        public String isBindingCard;
        public String isPayPassword;
        public String isRealName;
        public String freeWithdrawals; // 免费提现数目
        public String withdrawalsServiceCost; // 提现手续费
        public String isFreeWithdrawals;// 是否免费提现
        public String useableAmount; // 可用余额
        public String freezAmount; // 冻结金额
        public String totalAmount; // 总额
    }
}
