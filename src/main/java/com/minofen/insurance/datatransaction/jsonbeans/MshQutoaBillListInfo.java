/*
 * Holds one repayment plan entry from MshQuotaAmountInfo's repaymentPlans: statement identity,
 * dates, amounts and status, all as strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class MshQutoaBillListInfo implements Serializable {

    public String statementNo;
    public String latestRepayDate;
    public String billMonth;
    public String billStatus;
    /**
     * 剩余还款金额
     */
    public String surplusPayment;
    public String totalPayment;
    public String statementName;
    public String statementDate;
    public String totalRepaid;
    public String duePayDate;
    /**
     * The remaining-day and overdue-day counts are strings, so they must be parsed before they can
     * be compared as numbers.
     */
    public String repaymentSurplusDay;
    public String billYear;
    public String repaymentOverdueDay;

}
