package com.minofen.insurance.datatransaction.jsonbeans.mshxianxia;

import java.io.Serializable;

/**
 * Serializable aggregate that puts both credit plans together with a scan-code status and a
 * question link.
 */
public class QuatoHomeInfo implements Serializable {

    public OnlineCreditMoneyBean onlineUserAmountRepaymentPlan;
    public ScanCodeCreditMoenyBean scanCodeCreditMoneyRepaymentPlan;
    /**
     * Here the status is a String, unlike the boolean field of the same name in
     * ScanCodeCreditMoenyBean.
     */
    public String scanCodeConsumeCreditStatus;
    public String questionLink;
}
