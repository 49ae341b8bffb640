package com.pelrerex.sdk.core.sleepdot.domain;

import java.io.Serializable;

/**
 * Result of logging in to a sleep dot: the device that answered, by its serial number, address and
 * version ("1.05" for version code 105).
 */
public class LoginBean implements Serializable {
    private String deviceId;
    private String address;
    private String hardwareVersion;

    public LoginBean(String deviceId, String address, String hardwareVersion) {
        this.deviceId = deviceId;
        this.address = address;
        this.hardwareVersion = hardwareVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAddress() {
        return address;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }
}
