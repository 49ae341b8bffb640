package cn.jalvovio.core.lib.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jalvovio.lib.MiaoHealth;
import cn.jalvovio.lib.listeners.ScanDeviceNoListener;

/**
 * Finds the device number (the Bluetooth address) of a nearby LE device whose advertised name
 * holds the keyword: scans until the first such device, or gives up after SCAN_TIMEOUT_MS.
 */
public class DeviceNoScanner {

    public static final long SCAN_TIMEOUT_MS = 10000;
    public static final int ERR_NO_BLUETOOTH = 2;
    public static final int ERR_BLUETOOTH_OFF = 3;
    public static final int ERR_NOT_FOUND = 4;

    private static DeviceNoScanner instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter.LeScanCallback scanCallback;

    public static synchronized DeviceNoScanner getInstance() {
        if (instance == null) {
            instance = new DeviceNoScanner();
        }
        return instance;
    }

    public synchronized void scan(Context context, String appId, String appSecret, final String keyword, final ScanDeviceNoListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            listener.onError(MiaoHealth.CODE_ERR_UN_INIT, MiaoHealth.MSG_ERR_UN_INIT);
            return;
        }
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            listener.onError(ERR_NO_BLUETOOTH, "设备不支持蓝牙");
            return;
        }
        if (!adapter.isEnabled()) {
            listener.onError(ERR_BLUETOOTH_OFF, "请先打开蓝牙");
            return;
        }
        stop(adapter);
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                String name = device.getName();
                if (name == null || (keyword != null && !name.contains(keyword))) {
                    return;
                }
                synchronized (DeviceNoScanner.this) {
                    if (scanCallback != this) {
                        return;
                    }
                    stop(adapter);
                }
                listener.onScanResult(device.getAddress());
            }
        };
        adapter.startLeScan(scanCallback);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (DeviceNoScanner.this) {
                    if (scanCallback == null) {
                        return;
                    }
                    stop(adapter);
                }
                listener.onError(ERR_NOT_FOUND, "未找到设备");
            }
        }, SCAN_TIMEOUT_MS);
    }

    private void stop(BluetoothAdapter adapter) {
        handler.removeCallbacksAndMessages(null);
        if (scanCallback != null) {
            adapter.stopLeScan(scanCallback);
        }
        scanCallback = null;
    }
}
