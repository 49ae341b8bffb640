package com.minofen.insurance.datatransaction.jsonbeans.mshxianxia;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Amounts and dates arrive as strings. Parse them before any arithmetic or comparison.
 */
public class OnlineCreditMoneyBean implements Serializable {

    public String creditAmount; // 授信总额
    public String availableAmount; // 可用金额
    public String currToPay; // 当期待还
    public String nextToPay; // 下期待还
    public String nextAgreedRepayDate; // 下期约定还款日
    public String nextLatestRepayDate; // 下期最迟还款日
    public String distanceBillDay; // 距账单日天数
    /**
     * Starts null until set. Check for null before iterating over it.
     */
    public ArrayList<RepaymentPlanBean> repaymentPlans; // 账单详情

    /**
     * Repeats several of the outer fields, such as currToPay, nextToPay and distanceBillDay, for
     * each bill.
     */
    public static class RepaymentPlanBean implements Serializable {
        public String billYear; // 账单年
        public String billMonth; // 账单月
        public String statementNo; // 账单号
        public String billStatus; // 账单状态
        public String statementDate; // 账单日期
        public String currentPrincipal; // 本期本金
        public String currentInterest; // 本期利息
        public String currentDemurrage; // 本期滞纳金
        public String currentPenalty; // 本期罚息
        public String totalPayment; // 本期应还金额
        public String surplusPayment; // 本期剩余应还金额
        public String latestRepayDate; // 最迟还款日
        public String duePayDate; // 应还款日
        public String nextAgreedRepayDate; // 下期约定还款日
        public String nextLatestRepayDate; // 下期最迟还款日
        public String repaymentSurplusDay; // 还款剩余天数
        public String repaymentOverdueDay; // 还款逾期天数
        public String nextToPay; // 下期待还
        public String currToPay; // 当期待还
        public String distanceBillDay; // 距账单日天数
        public String currentPoundage; //本期手续费
        public String totalRepaid;//已还总额
    }
}
