package com.minofen.finance.financailpro.data;

/**
 * 推荐的理财产品，由产品列表的条目复制而来
 */
public class FinanRecommendInfo {
    public String annualIncome;
    public String productCode;
    public String productName;
    public long closePeriod;

    public FinanRecommendInfo() {
    }
}
