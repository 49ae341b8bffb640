package com.minofen.finance.financailpro.data;

/**
 * 持仓详情页的买入记录条目
 */
public class BuyInListBean {

    public BuyInListBean() {
    }
}
