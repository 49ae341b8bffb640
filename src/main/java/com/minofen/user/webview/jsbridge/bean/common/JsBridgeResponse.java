/*
 * Serializable reply; data and extraInfo must hold Serializable values or null to serialize.
 */
package com.minofen.user.webview.jsbridge.bean.common;

import java.io.Serializable;

public class JsBridgeResponse implements Serializable {
    public String completeCallback;
    public String status;
    public Object data;
    public Object extraInfo;
}
