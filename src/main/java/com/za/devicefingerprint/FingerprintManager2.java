/*
 * Builds a fresh DeviceManager on each call, sets it up with a fixed package id and returns its
 * MD5 fingerprint.
 */
package com.za.devicefingerprint;

import android.content.Context;

public class FingerprintManager2 {
    public String getFingerprint(Context context) {
        DebugLog.log("FingerprintManager","getDeviceFingerprint");
        DeviceManager deviceManager = new DeviceManager();
        deviceManager.setup(context, "abcdefg1234567890");
        String fingerprint = deviceManager.getFingerprint();
        return fingerprint;
    }
}
