// Stand-in for the device-id scanner SDK (com.scansdk), which no registry serves. There is no scanner
// here: starting a scan reports a failure to the callback, on the main thread.
package com.scansdk.core.callback;

public interface DeviceIdCallback {

    void onDeviceId(String deviceId);

    void onFailure();
}
