package com.pelrerex.sdk.core.sleepdot.domain;

import java.io.Serializable;

/**
 * Result of logging in to a sleep dot: the device that answered, by its serial number and address.
 */
public class LoginBean implements Serializable {
    private String deviceId;
    private String address;

    public LoginBean(String deviceId, String address) {
        this.deviceId = deviceId;
        this.address = address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAddress() {
        return address;
    }
}
