package com.minofen.finance.financailpro.data;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 理财购买页的银行卡列表
 */
public class BankCardBean extends ResponseBase {

    public ArrayList<Info> result;

    public BankCardBean() {
    }

    /**
     * One bound card: its id is sent back as bankCardId, icon and texts fill the card row.
     */
    public static class Info {
        public String id;
        public String cardNo;
        public String bankName;
        public String icon;
        public String cardLimitDesc;

        public Info() {
        }
    }
}
