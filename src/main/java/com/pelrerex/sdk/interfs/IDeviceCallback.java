package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CONNECTION_STATE;

/**
 * Listener of a link helper. The helper calls only the listeners whose master is the manager that
 * holds the link at the time.
 */
public interface IDeviceCallback {

    void onStateChanged(IDeviceManager dm, CONNECTION_STATE state);

    /**
     * Bytes as they arrive from the device; a frame may come in several pieces.
     */
    void handleData(byte[] datas);

    IDeviceManager getMaster();
}
