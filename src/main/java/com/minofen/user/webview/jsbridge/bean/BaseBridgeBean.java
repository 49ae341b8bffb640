/*
 * Holds a public callback string and return code; the code defaults to "0" unless the public
 * constructor sets another.
 */
package com.minofen.user.webview.jsbridge.bean;

public class BaseBridgeBean {

    public String callback;

    public String returnCode = "0";

    BaseBridgeBean() {}

    public BaseBridgeBean(String code) {
        returnCode = code;
    }
}
