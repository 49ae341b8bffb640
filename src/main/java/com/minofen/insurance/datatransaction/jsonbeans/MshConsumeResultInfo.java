/*
 * Holds the result of a consume call: return code and message, a status and a trade number, all
 * strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class MshConsumeResultInfo implements Serializable {
    public String returnCode;
    public String returnMsg;
    public String status;
    public String tradeNo;
}
