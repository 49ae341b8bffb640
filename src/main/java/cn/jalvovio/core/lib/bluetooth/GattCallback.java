package cn.jalvovio.core.lib.bluetooth;

import android.bluetooth.BluetoothGatt;

import cn.jalvovio.core.lib.bluetooth.exception.BleException;

/**
 * The steps of a GATT connection: connected, services discovered, or failed.
 */
public abstract class GattCallback {

    public abstract void onConnected(BluetoothGatt gatt, int status);

    public abstract void onServicesDiscovered(BluetoothGatt gatt, int status);

    public abstract void onConnectFailure(BleException exception);
}
