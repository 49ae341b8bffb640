package com.minofen.finance.financailpro.data;

import com.minofen.base.network.ResponseBase;

/**
 * 持仓详情
 */
public class BuyInDetailBean extends ResponseBase {

    public Info result;

    public BuyInDetailBean() {
    }

    /**
     * amt and income are in fen; the *Str fields hold the texts that the presenter formats.
     */
    public static class Info {
        public String productCode;
        public String productName;
        public long amt;
        public long income;
        public long closePeriod;
        public String amtStr;
        public String incomeStr;
        public String closePeriodStr;
        public String expectAnnualIncome;
        public String endTime;
        public String incomeStartTime;
        public boolean buyAgain;

        public Info() {
        }
    }
}
