package com.minofen.insurance.datatransaction.jsonbeans.mshxianxia;

import java.io.Serializable;

/**
 * Three credit-related statuses kept as text; none has a default, so each starts null.
 */
public class CreditStatusSimple implements Serializable {
    public String scanCodeTradePasswordStatus;
    public String scanCodeCreditStatus;
    public String qmhCreditStatus;
}
