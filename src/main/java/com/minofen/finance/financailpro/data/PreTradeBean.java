package com.minofen.finance.financailpro.data;

import com.minofen.base.network.ResponseBase;

/**
 * 预交易结果
 */
public class PreTradeBean extends ResponseBase {

    public Info result;

    public PreTradeBean() {
    }

    /**
     * agreeNo is sent back with the trade; authFlag "Y" means the card is already authorised.
     */
    public static class Info {
        public String agreeNo;
        public String authFlag;
        public String phone;

        public Info() {
        }
    }
}
