/*
 * Holds an installment trial for a scanned order: order number, goods name, amounts and an
 * agreement link, with consumeTrialResult listing the offered periods. Each TrialResultBean covers
 * one period choice, and its stagesTrialResultDetails lists the charge, interest, principal and
 * dates of each installment.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class MshConsumeTrial implements Serializable {
    /**
     * A non-static inner class, like the other two types here, so creating one needs an enclosing
     * MshConsumeTrial instance.
     */
    public class ConsumeTrialResultsBean {
        public String charge;
        public String interest;
        public String principal;
        public String agreeRepayDate;
        public String installmentNo;
        public String agreedReportDate;
        public String latestRepayDate;
    }

    public class TrialResultBean implements Serializable {
        public String period;
        public String periodMoney;

        public String periodServiceCharge;//分期服务费
        public ArrayList<ConsumeTrialResultsBean> stagesTrialResultDetails;
        /**
         * Starts false explicitly, the same as the Java default, and holds the user's choice of
         * option.
         */
        public boolean isSelect = false;
    }

    public class ConsumeTrialResult  implements Serializable{
        public ArrayList<String> installmentPeriods;
        public String installmentAmt;//分期金额
        public ArrayList<TrialResultBean> stagesTrialResults;

    }


    //扫码下单试算结果
    public ConsumeTrialResult consumeTrialResult;
    //订单号
    public String zaOrderNo;

    public String availableAmount;
    public String goodsName;
    public String orderMoney;
    public String userServiceAgreementLink;
}
