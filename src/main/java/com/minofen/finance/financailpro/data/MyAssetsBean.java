package com.minofen.finance.financailpro.data;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 我的理财资产
 */
public class MyAssetsBean extends ResponseBase {

    public Info result;

    public MyAssetsBean() {
    }

    /**
     * Amounts are in fen; the *Str fields hold the yuan text that the presenter formats.
     */
    public static class Info {
        public long historicalIncome;
        public long totalExpectIncome;
        public long totalInvestAmt;
        public String historicalIncomeStr;
        public String totalExpectIncomeStr;
        public String totalInvestAmtStr;
        public int transCount;
        public ArrayList<BuyInInfo> positionDTOList;
        public ArrayList<FinanRecommendInfo> recommendProductDTOList;

        public Info() {
        }
    }

    /**
     * One held position.
     */
    public static class BuyInInfo {
        public String productCode;
        public String productName;
        public String endTime;
        public String status;
        public long expectIncome;
        public long investAmt;

        public BuyInInfo() {
        }
    }
}
