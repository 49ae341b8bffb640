/*
 * Scan callback that waits for one specific MAC address, stops the scan on the first match and
 * reports that device once through onDeviceFound.
 */
package cn.jalvovio.core.lib.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MacScanCallback extends TimeoutScanCallback {

    //搜索的目标mac地址
    private String targetMac;

    /**
     * Guards against reporting twice if more advertisements arrive before the scan actually stops.
     */
    private AtomicBoolean found = new AtomicBoolean(false);


    public MacScanCallback(String mac, long timeoutMillis) {
        super(timeoutMillis);

        this.targetMac = mac;
        // Checked after super(), so the timeout is already stored when the exception is thrown.
        if (mac == null) {
            throw new IllegalArgumentException("start scan, mac can not be null!");
        }
    }

    public abstract void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);


    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Case-insensitive, so a target written in lower case still matches the upper-case address
        // the device reports.
        if (!found.get() && targetMac.equalsIgnoreCase(device.getAddress())) {
            found.set(true);
            // Uses the manager set through setBluetoothManager, and stops the scan before the
            // subclass is called.
            bluetooth.stopScan((BluetoothAdapter.LeScanCallback) this);
            onDeviceFound(device, rssi, scanRecord);
        }
    }


}
