/*
 * Serializable reply for the bridge whose returnCode starts as "-1" until another value is
 * assigned.
 */
package com.minofen.insurance.datatransaction.jsonbeans.jsbridge;

import java.io.Serializable;

public class AuthorizationInfo implements Serializable {

    public String returnCode = "-1";
    public String returnMsg;
    public String callback;
    public String type;
}
