/*
 * Carries a report's insurant name, policy number, and reporter name and phone as public strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class ReportCase implements Serializable {

    public String insurantName;
    public String policyNo;
    public String reporterName;
    public String reporterPhone;
}
