package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * The repayment plan of a cash loan (ServiceDataMgrVersion200.repayPlanCaluate): the total
 * interest and one bill per installment.
 */
public class RepayPlanCaluate implements Serializable {

    private String grossInterest;
    private List<BillDTOListBean> billDTOList;

    public String getGrossInterest() {
        return grossInterest;
    }

    public List<BillDTOListBean> getBillDTOList() {
        return billDTOList;
    }

    public static class BillDTOListBean implements Serializable {
        private String installmentNo;
        private String amount;
        private String agreedRepayDate;

        public String getInstallmentNo() {
            return installmentNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getAgreedRepayDate() {
            return agreedRepayDate;
        }
    }
}
