/*
 * Result of reading an identity card: a return code and message plus the certificate number, name,
 * issuer and validity period. The card fields default to "".
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class QueryIdCardInfoByOcr implements Serializable {

    public String returnCode;
    public String returnMsg;
    public String certificateNo = "";
    public String userName = "";
    public String issuedBy = "";
    public String validPeriodBegin = "";
    public String validPeriodEnd = "";
}
