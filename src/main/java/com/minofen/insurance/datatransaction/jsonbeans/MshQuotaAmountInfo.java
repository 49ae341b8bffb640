/*
 * Holds the user's credit and repayment summary with its plan list, paging counts and a question
 * link.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class MshQuotaAmountInfo implements Serializable {
    /**
     * Shadows the top-level MshRepayInfo: inside this class the simple name means this inner type,
     * so the other one needs its full name.
     */
    public class MshRepayInfo implements Serializable {
        public String currToPay;
        public String nextToPay;
        public String creditAmount;
        public String availableAmount;
        public ArrayList<MshQutoaBillListInfo> repaymentPlans;
    }

    public String totalSize;
    /**
     * An int, unlike the string totalSize, so it reads 0 when unset.
     */
    public int totalPage;


    public String questionLink;
    public MshRepayInfo userAmountRepaymentInfo;
}
