/*
 * Holds three private strings, a device name, a model name and an address, set once by the
 * constructor. It is marked Serializable for Java serialization.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import java.io.Serializable;

public class ScanPelreRexResponse  implements Serializable {

    private String deviceName;
    private String modelName;
    private String address;

    public ScanPelreRexResponse(String deviceName, String modelName, String address) {
        this.deviceName = deviceName;
        this.modelName = modelName;
        this.address = address;
    }
}
