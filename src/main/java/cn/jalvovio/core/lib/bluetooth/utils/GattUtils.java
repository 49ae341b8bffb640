package cn.jalvovio.core.lib.bluetooth.utils;

import android.bluetooth.BluetoothGatt;

/**
 * Holds the GATT of the connection whose services were found last, for the reads and writes that
 * follow.
 */
public class GattUtils {

    private static BluetoothGatt gatt;

    public static synchronized void setGatt(BluetoothGatt value) {
        gatt = value;
    }

    public static synchronized BluetoothGatt getGatt() {
        return gatt;
    }
}
