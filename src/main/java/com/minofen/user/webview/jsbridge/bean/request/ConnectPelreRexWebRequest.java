/*
 * Holds the parameters of a connect request as a name, a code, an address and a timeout. The class
 * has no setters, so any field left unset reads as null or 0.
 */
package com.minofen.user.webview.jsbridge.bean.request;

import java.io.Serializable;

public class ConnectPelreRexWebRequest implements Serializable {
    private String deviceName;
    private String deviceCode;
    private String address;
    private int timeout;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getAddress() {
        return address;
    }

    public int getTimeout() {
        return timeout;
    }
}
