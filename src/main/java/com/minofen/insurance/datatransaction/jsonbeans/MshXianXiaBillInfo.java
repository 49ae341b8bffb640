/*
 * Holds one offline bill: its period, state, statement and due days, amounts and repay status. A
 * page of transaction lines sits in billDetails, with totalPage giving the number of pages.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class MshXianXiaBillInfo implements Serializable {
    /**
     * A non-static inner class that MshBean's not-arrived bills response also reuses; each
     * instance needs an enclosing MshXianXiaBillInfo.
     */
    public class BillDetailBean {
        public String merAmt;
        public String merName;
        public String postDate;
        public String tranDate;
        public String totalPeriods;
        public String currentPeriod;
        public String tranType;
        public String tranAmt;
    }

    public  String statementYear;
    public String statementMonth;
    public String statementState;
    /**
     * State and repay status each come as a text field and a code field.
     */
    public String statementStateCode;
    public String statementDay;
    public String paymentDueDay;
    public String currentConsume;
    public String overduePayment;
    public String currentInterest;
    public String currentTotal;
    public String acutalPayment;
    public String statementNo;


    public String repayStatus;
    public String repayStatusCode;

    public String totalPage;
   public ArrayList<BillDetailBean> billDetails;

}
