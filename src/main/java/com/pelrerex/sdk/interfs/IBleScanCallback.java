package com.pelrerex.sdk.interfs;

import android.bluetooth.BluetoothDevice;

public interface IBleScanCallback {

    void onStartScan();

    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onStopScan();
}
