package cn.jalvovio.core.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import cn.jalvovio.core.lib.bluetooth.exception.ConnectException;
import cn.jalvovio.core.lib.bluetooth.logging.Logger2;
import cn.jalvovio.core.lib.bluetooth.scan.TimeoutScanCallback;

/**
 * One LE scan and one GATT connection at a time, through the phone's BluetoothAdapter: the scan
 * callbacks stop themselves on their timeout, and the connection reports its steps to a
 * GattCallback.
 */
public class BluetoothManager {

    private static final String TAG = "BluetoothManager";
    private static BluetoothManager instance;

    private final Context context;
    private BluetoothAdapter.LeScanCallback scanCallback;
    private BluetoothGatt gatt;
    private boolean gattConnected;
    private boolean servicesDiscovered;

    private BluetoothManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BluetoothManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothManager(context);
        }
        return instance;
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Starts a scan (stopping the one before); the callback's timeout stops it.
     */
    public synchronized boolean startScan(TimeoutScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            Logger2.error(TAG, "startScan: bluetooth unavailable");
            return false;
        }
        stopScan((BluetoothAdapter.LeScanCallback) null);
        callback.setBluetoothManager(this);
        scanCallback = callback;
        callback.startTimeout();
        return adapter.startLeScan(callback);
    }

    /**
     * Stops the given scan, or the running one when callback is null.
     */
    public synchronized void stopScan(BluetoothAdapter.LeScanCallback callback) {
        BluetoothAdapter.LeScanCallback target = callback != null ? callback : scanCallback;
        if (target == null) {
            return;
        }
        if (target instanceof TimeoutScanCallback) {
            ((TimeoutScanCallback) target).cancelTimeout();
        }
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.stopLeScan(target);
        }
        if (target == scanCallback) {
            scanCallback = null;
        }
    }

    /**
     * Connects to the device, closing the connection before; the steps go to the callback.
     */
    public synchronized BluetoothGatt connect(BluetoothDevice device, boolean autoConnect, final GattCallback callback) {
        disconnect();
        gatt = device.connectGatt(context, autoConnect, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                synchronized (BluetoothManager.this) {
                    gattConnected = newState == BluetoothProfile.STATE_CONNECTED;
                    if (!gattConnected) {
                        servicesDiscovered = false;
                    }
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    callback.onConnected(g, status);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    callback.onConnectFailure(new ConnectException(g, status));
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                synchronized (BluetoothManager.this) {
                    servicesDiscovered = status == BluetoothGatt.GATT_SUCCESS;
                }
                callback.onServicesDiscovered(g, status);
            }
        });
        return gatt;
    }

    public synchronized boolean isGattConnected() {
        return gattConnected;
    }

    public synchronized boolean isServicesDiscovered() {
        return servicesDiscovered;
    }

    /**
     * True when the current connection is up and goes to this device.
     */
    public synchronized boolean isConnected(BluetoothDevice device) {
        return gattConnected && gatt != null && device != null
                && device.getAddress().equalsIgnoreCase(gatt.getDevice().getAddress());
    }

    public synchronized void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        gattConnected = false;
        servicesDiscovered = false;
    }
}
