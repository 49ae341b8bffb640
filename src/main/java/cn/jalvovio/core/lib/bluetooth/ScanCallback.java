package cn.jalvovio.core.lib.bluetooth;

import java.util.HashMap;

/**
 * Receives the devices that a timed scan found, keyed by "name:mac"; each entry holds the
 * "device", its "name" and its "mac".
 */
public interface ScanCallback {

    void onScanFinish(HashMap<String, HashMap<String, Object>> results);
}
