package cn.jalvovio.core.lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jalvovio.core.lib.scan.LogUtils;
import cn.jalvovio.lib.listeners.MiaoConnectBleListener;
import cn.jalvovio.lib.listeners.MiaoScanBleListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's Bluetooth LE side: scans for devices and keeps one GATT connection per device type,
 * through Android's BluetoothAdapter and BluetoothGatt. A connection reports its state changes and
 * the raw notifications of the device to the listener it was opened with.
 */
public class BleManager {

    /** Error codes given to the listeners. */
    public static final int ERR_NO_BLUETOOTH = 2;
    public static final int ERR_BLUETOOTH_OFF = 3;
    public static final int ERR_BAD_ADDRESS = 4;
    public static final int ERR_CONNECT = 5;

    /** The notification message type passed to onBleDeviceMsg, with the value in hex. */
    public static final int MSG_NOTIFY = 1;

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String TAG = "BleManager";

    private static BleManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, BluetoothGatt> connections = new HashMap<Integer, BluetoothGatt>();
    private final Map<Integer, Integer> states = new HashMap<Integer, Integer>();
    private final Map<String, BluetoothDevice> foundDevices = new HashMap<String, BluetoothDevice>();
    private BluetoothAdapter.LeScanCallback scanCallback;

    private BleManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BleManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleManager(context);
        }
        return instance;
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to switch Bluetooth on; an activity hears the answer under requestCode.
     */
    public void openBluetooth(Context context, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a GATT connection to the device whose address is deviceNo, as the device of the given
     * type; an earlier connection of that type is closed first.
     */
    public synchronized void connect(final int type, String deviceNo, HashMap params, final MiaoConnectBleListener listener) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            listener.onError(ERR_NO_BLUETOOTH, "设备不支持蓝牙");
            return;
        }
        if (!adapter.isEnabled()) {
            listener.onError(ERR_BLUETOOTH_OFF, "请先打开蓝牙");
            return;
        }
        String address = deviceNo == null ? null : deviceNo.toUpperCase();
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            listener.onError(ERR_BAD_ADDRESS, "设备地址无效");
            return;
        }
        close(type);
        BluetoothDevice device = foundDevices.containsKey(address) ? foundDevices.get(address) : adapter.getRemoteDevice(address);
        states.put(type, BluetoothProfile.STATE_CONNECTING);
        listener.onBleStatusChange(BluetoothProfile.STATE_CONNECTING, address);
        BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                synchronized (BleManager.this) {
                    states.put(type, newState);
                }
                listener.onBleStatusChange(newState, gatt.getDevice().getAddress());
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && status != BluetoothGatt.GATT_SUCCESS) {
                    listener.onError(ERR_CONNECT, "连接失败:" + status);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    enableNotifications(gatt);
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                enableNotifications(gatt);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                listener.onBleDeviceMsg(MSG_NOTIFY, toHex(characteristic.getValue()));
            }
        });
        if (gatt == null) {
            states.put(type, BluetoothProfile.STATE_DISCONNECTED);
            listener.onError(ERR_CONNECT, "连接失败");
            return;
        }
        connections.put(type, gatt);
    }

    /**
     * Subscribes to every characteristic of the device that can notify, one descriptor write at a time;
     * each completed write leads here again for the next one.
     */
    private void enableNotifications(BluetoothGatt gatt) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                    continue;
                }
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
                if (descriptor != null && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    continue;
                }
                gatt.setCharacteristicNotification(characteristic, true);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    if (gatt.writeDescriptor(descriptor)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * The connection state (BluetoothProfile.STATE_*) of the device of this type.
     */
    public synchronized int checkConnect(int type) {
        Integer state = states.get(type);
        return state == null ? BluetoothProfile.STATE_DISCONNECTED : state;
    }

    public synchronized void disconnectAll() {
        for (Integer type : new HashMap<Integer, BluetoothGatt>(connections).keySet()) {
            close(type);
        }
    }

    private void close(int type) {
        BluetoothGatt gatt = connections.remove(type);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        states.put(type, BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Scans for LE devices for timeout milliseconds (until stopScan when timeout is 0 or less);
     * the devices found are kept, by address, for the connections that follow.
     */
    public synchronized void startScan(int type, long timeout, MiaoScanBleListener listener) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            listener.onError(ERR_NO_BLUETOOTH, "设备不支持蓝牙");
            return;
        }
        if (!adapter.isEnabled()) {
            listener.onError(ERR_BLUETOOTH_OFF, "请先打开蓝牙");
            return;
        }
        stopScan();
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                synchronized (BleManager.this) {
                    foundDevices.put(device.getAddress().toUpperCase(), device);
                }
                LogUtils.debug(TAG, "found " + device.getAddress() + " rssi " + rssi);
            }
        };
        adapter.startLeScan(scanCallback);
        if (timeout > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopScan();
                }
            }, timeout);
        }
    }

    public synchronized void stopScan() {
        handler.removeCallbacksAndMessages(null);
        BluetoothAdapter adapter = adapter();
        if (scanCallback != null && adapter != null) {
            adapter.stopLeScan(scanCallback);
        }
        scanCallback = null;
    }

    static String toHex(byte[] value) {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            for (byte b : value) {
                sb.append(String.format("%02X", b));
            }
        }
        return sb.toString();
    }
}
