/*
 * Base bridge reply: returnCode is "0" unless the String constructor supplies another value.
 */
package com.minofen.insurance.datatransaction.jsonbeans.jsbridge;

public class BaseBridgeBean {
    public String returnCode = "0";
    public String callback;

    BaseBridgeBean() {
    }

    public BaseBridgeBean(String returnCode) {
        this.returnCode = returnCode;
    }
}
