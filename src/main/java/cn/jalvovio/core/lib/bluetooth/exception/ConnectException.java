package cn.jalvovio.core.lib.bluetooth.exception;

import android.bluetooth.BluetoothGatt;

/**
 * A GATT connection that failed or dropped, with the GATT status it ended on.
 */
public class ConnectException extends BleException {

    private final BluetoothGatt gatt;
    private final int gattStatus;

    public ConnectException(BluetoothGatt gatt, int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! status " + gattStatus);
        this.gatt = gatt;
        this.gattStatus = gattStatus;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getGattStatus() {
        return gattStatus;
    }
}
