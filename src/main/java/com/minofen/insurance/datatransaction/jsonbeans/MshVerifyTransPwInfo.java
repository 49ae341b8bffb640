/*
 * Holds the result of a transaction password check, together with a return code and message.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class MshVerifyTransPwInfo implements Serializable {
    public String checkResultStatus;
    public String returnCode;
    public String returnMsg;
}
