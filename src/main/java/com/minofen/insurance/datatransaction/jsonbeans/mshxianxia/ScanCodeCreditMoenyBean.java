/*
 * Scan-code credit summary: amounts as strings, an activation flag, one running total for bills
 * not yet issued and a list of issued bills. Both of the last two use the inner
 * MshScanCodeBillBean.
 */
package com.minofen.insurance.datatransaction.jsonbeans.mshxianxia;

import java.io.Serializable;
import java.util.ArrayList;

public class ScanCodeCreditMoenyBean implements Serializable {
    public String sceneAmount; //总额度
    public String availableAmount; //当前可用额度
    /**
     * A primitive boolean, so it reads false when never set, never null.
     */
    public boolean scanCodeConsumeCreditStatus; // 激活状态
    /**
     * Reuses the bill type, so the total for unissued bills has the same fields as each issued
     * bill.
     */
    public MshScanCodeBillBean notArrivedBillTotal; // 未出账单总计
    public ArrayList<MshScanCodeBillBean> scanCodeRepaymentPlans; // 已出账单列表

    /**
     * A non-static inner class: each instance needs an enclosing ScanCodeCreditMoenyBean
     * (outer.new MshScanCodeBillBean()), and Java serialization writes that enclosing instance
     * along with it.
     */
    public class MshScanCodeBillBean implements Serializable {
        public String statementYear; // 账单年
        public String statementMonth; // 账单月
        public String statementNo; // 账单号
        public String statementState; // 账单状态
        public String statementStateCode; // 账单状态码
        public String currentConsume; // 本期消费
        public String currentInterest; // 本期利息
        public String overduePayment; // 逾期还款
        public String acutalPayment; // 实际还款额
        public String currentTotal; // 本期合计
        public String paymentDueDate; // 到期还款日
        public String statementDay; // 账单日
        public String distanceBillDay; // 距账单日
        public String repaymentOverdueDay; // 还款逾期天数
        public String repaymentSurplusDay; // 还款剩余天数
        public String repayStatus; //还款状态
        public String repayStatusCode; //还款状态码
    }
}
