/*
 * Holds a list of offline bills, each a summary with statement number, period, state, statement
 * and due days, and amounts as strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class MshXianXiaBillList implements Serializable {
   /**
    * A non-static inner class, so each BillInfo needs an enclosing MshXianXiaBillList instance.
    * Unlike OfflineBill in MshBean, it has no state code, repay status or selection flag.
    */
   public class BillInfo {
       /**
        * 账单
        */
       public String statementNo;
       /**
        * 账期年
        */
       public String statementYear;
       /**
        *账期月
        *
        */

       public String statementMonth;
       /**
        * 账单状态
        *
        */
       public String statementState;
       /**
        * 账单日
        *
        */
       public String statementDay;
       /**
        * 还款日
        *
        */

       public String paymentDueDay;
       /**
        * 本期消费金额
        *
        */

       public String currentConsume;
       /**
        * 本期逾期罚金
        *
        */

       public String overduePayment;
       /**
        * 本期费用
        *
        */
       public String currentInterest;
       /**
        * 当前账单总额
        *
        */

       public String currentTotal;
       /**
        * 已还款金额
        *
        */

       public String acutalPayment;
   }
   public ArrayList<BillInfo> bills;
}
