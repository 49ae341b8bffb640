package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.DeviceType;

/**
 * What an app does with one device: link it, ask for its version, drop it.
 */
public interface IDeviceManager {

    void connectDevice(String address, int connectTimeoutMillis);

    void connectDevice(String address, DeviceType deviceType, int connectTimeoutMillis);

    void disconnect();

    boolean isConnected();

    void getDeviceVersion(int dataType);

    void release();
}
