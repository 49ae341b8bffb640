package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * The state of a cash loan order (ServiceDataMgrVersion200.cashLoan and requestCashLoanResult).
 */
public class CashLoanResult implements Serializable {

    private String orderStatus;
    private String paySuccDate;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaySuccDate() {
        return paySuccDate;
    }
}
