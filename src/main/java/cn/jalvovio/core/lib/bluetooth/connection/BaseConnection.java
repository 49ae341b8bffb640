/*
 * Holds the state for one Bluetooth LE device and drives it from discovery to a GATT connection
 * through a shared BluetoothManager. Discovery is either a MAC scan or a scan that keeps devices
 * whose names match nameFilters. Once a device is known, connectDevice opens GATT, asks for
 * service discovery, stores the gatt and passes each event on to the caller's GattCallback. The
 * fields bluetooth, device, macAddress and scanResults are shared by all methods. context must be
 * set before any call that reaches getBluetoothManager, and nameFilters and scanResults must be
 * non-null before scanDevice runs.
 */
package cn.jalvovio.core.lib.bluetooth.connection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jalvovio.core.lib.bluetooth.BleCallback;
import cn.jalvovio.core.lib.bluetooth.BluetoothManager;
import cn.jalvovio.core.lib.bluetooth.GattCallback;
import cn.jalvovio.core.lib.bluetooth.ScanCallback;
import cn.jalvovio.core.lib.bluetooth.exception.BleException;
import cn.jalvovio.core.lib.bluetooth.exception.ConnectException;
import cn.jalvovio.core.lib.bluetooth.logging.Logger2;
import cn.jalvovio.core.lib.bluetooth.profile.UserProfile;
import cn.jalvovio.core.lib.bluetooth.scan.MacScanCallback;
import cn.jalvovio.core.lib.bluetooth.scan.TimeoutScanCallback;
import cn.jalvovio.core.lib.bluetooth.utils.GattUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The BLE scan callback APIs used here need API 18 (JELLY_BEAN_MR2).
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BaseConnection {

    protected String logTag;
    /**
     * Kept in step with device by setDevice; when device is null, connectDevice uses this value to
     * scan for the device.
     */
    public String macAddress;
    protected BluetoothManager bluetooth;

    public BluetoothGatt gatt;
    protected BluetoothDevice device;
    public Context context;

    protected ArrayList<String> nameFilters;
    /**
     * Keyed by "name:mac", with each value a map holding "device", "name" and "mac"; later
     * advertisements from the same device overwrite its entry.
     */
    protected HashMap<String, HashMap<String, Object>> scanResults;

    protected BleCallback callback;

    protected boolean connecting;

    protected UserProfile profile;
    public static final byte[] HEADER = new byte[]{(byte) 0x02, 0x00};


    /**
     * Replaces callback with an empty BleCallback, so callback is non-null after this call.
     */
    public void init() {
        connecting = true;
        callback = new BleCallback() {

        };
    }

    /**
     * Passing null clears macAddress as well, so a later connectDevice cannot scan by MAC.
     */
    public void setDevice(BluetoothDevice device) {

        this.device = device;
        if (this.device != null) {
            this.macAddress = device.getAddress();
        } else {
            this.macAddress = null;
        }
    }

    public void setUserProfile(UserProfile profile) {
        this.profile = profile;
    }

    public abstract void setCallback(BleCallback bleCallback);


    /**
     * Returns early without calling scanCallback if the current device is already connected.
     * Otherwise matching devices collect in scanResults until the timeout fires, then the whole
     * map goes to onScanFinish.
     */
    public void scanDevice(final ScanCallback scanCallback, long time) {
        bluetooth = getBluetoothManager();
        Logger2.error(logTag, "scanBluetooth");
        if (isConnected()) {
            return;
        }
        if (bluetooth != null) {
            // Drops entries from any earlier scan, so the map holds only this scan's matches.
            scanResults.clear();
            bluetooth.startScan(new TimeoutScanCallback(time) {

                @Override
                public void onTimeout() {
                    Logger2.debug(logTag, macAddress + " ：扫描时间结束，停止扫描... " + scanCallback);
                    if (scanCallback != null) {
                        scanCallback.onScanFinish(scanResults);
                    }
                }

                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

                    String deviceName = device.getName();
                    String mac = device.getAddress();
                    Logger2.debug(logTag, "device: " + deviceName + "  mac: " + mac);

                    // Devices with a null or empty name never match, so they are never stored;
                    // e.g. a device named "Scale-01" matched by filter "Scale" is stored under
                    // "Scale-01:" followed by its MAC.
                    if (isNameMatch(deviceName)) {

                        HashMap<String, Object> result = new HashMap<>();
                        result.put("device", device);
                        result.put("name", deviceName);
                        result.put("mac", mac);
                        scanResults.put(deviceName + ":" + mac, result);
                    }

                }

            });

        } else {
            // scanResults is not cleared on this path, so the caller gets whatever an earlier scan
            // left in it.
            Logger2.error("deviceName" + nameFilters.toString());
            Logger2.error("deviceMac" + macAddress);
            if (scanCallback != null) {
                scanCallback.onScanFinish(scanResults);
            }
        }

    }

    /**
     * Picks one of three paths: report an existing connection, find the device first (by MAC or by
     * name scan), or open GATT to the known device.
     */
    public void connectDevice(final GattCallback gattCallback, ScanCallback scanCallback) {
        connecting = false;
        bluetooth = getBluetoothManager();
        Logger2.error(logTag, "connectDevice 1 ");
        if (isConnected()) {
            // Already connected: both callbacks get a null gatt, so the caller cannot use gatt
            // from this path.
            gattCallback.onConnected(null, 2);
            gattCallback.onServicesDiscovered(null, 3);
            Logger2.error(logTag, "蓝牙已连接 ，回调发现服务");
        } else {
            Logger2.error(logTag, "蓝牙未连接 ");

            if (device == null) {
                if (!TextUtils.isEmpty(macAddress)) {
                    // Scans for up to 10000 ms for the stored MAC.
                    bluetooth.startScan(new MacScanCallback(macAddress, 10000) {
                        @Override
                        public void onTimeout() {
                            Logger2.debug(logTag, macAddress + " ：扫描时间结束，停止扫描...");
                            if (gattCallback != null) {
                                // On timeout a connection made in the meantime is still reported
                                // as connected; otherwise failure is reported with a null
                                // exception.
                                if (isConnected()) {
                                    gattCallback.onConnected(null, 2);
                                } else {
                                    gattCallback.onConnectFailure(null);
                                }
                            }

                        }

                        @Override
                        public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
                            Logger2.debug(logTag, "发现设备[" + macAddress + "]开始连接。。。");
                            // MacScanCallback has already stopped the scan with itself before
                            // calling here; this call goes through the manager with a null
                            // callback.
                            BaseConnection.this.bluetooth.stopScan((BluetoothAdapter.LeScanCallback) null);

                            setDevice(device);
                            try {
                                // With device now set, the recursive call takes the GATT branch;
                                // any exception it throws is ignored.
                                connectDevice(gattCallback, scanCallback);
                            } catch (Exception e) {
                            }
                        }
                    });
                } else if (nameFilters != null && nameFilters.isEmpty()) {
                    Logger2.error("deviceName" + nameFilters.toString());
                    Logger2.error("deviceMac" + macAddress);
                    gattCallback.onConnectFailure(null);
                } else {
                    // This path only scans and reports to scanCallback; gattCallback is not called
                    // on it.
                    scanDevice(scanCallback, 10000);
                }

            } else {
                Logger2.error(logTag, "蓝牙未连接 mBluetoothDevice 不为空");
                bluetooth.connect(device, false, new GattCallback() {


                    @Override
                    public void onConnected(BluetoothGatt gatt, int status) {
                        // Service discovery is requested only once per connection, as tracked by
                        // the manager.
                        if (!bluetooth.isServicesDiscovered()) {
                            gatt.discoverServices();
                        }
                        if (bluetooth.isGattConnected()) {

                            if (device != null) {
                                Logger2.debug(logTag, device.getName() + " ：连接成功...");
                            }

                            if (gattCallback != null) {
                                gattCallback.onConnected(gatt, status);
                            }
                        } else {
                            if (device != null) {
                                Logger2.debug(logTag, device.getName() + " ：连接失败...");
                            }

                            // Disconnects, then routes through onConnectFailure below, which
                            // disconnects again and wraps the null in a ConnectException.
                            disconnect();
                            onConnectFailure(null);
                        }
                    }

                    @Override
                    public void onConnectFailure(BleException exception) {
                        Logger2.debug(logTag, " ：设备连接失败...");
                        disconnect();
                        if (exception == null) {
                            // The caller always receives a non-null exception.
                            exception = new ConnectException(null, 0);
                        }
                        if (gattCallback != null) {
                            gattCallback.onConnectFailure(exception);
                        }
                    }

                    @Override
                    public void onServicesDiscovered(BluetoothGatt gatt, int status) {

                        // Stored here and in GattUtils before the services check, so both keep the
                        // gatt even when services turn out to be missing.
                        BaseConnection.this.gatt = gatt;
                        GattUtils.setGatt(gatt);
                        if (bluetooth.isServicesDiscovered()) {

                            if (device != null) {
                                Logger2.debug(logTag, device.getName() + " ：服务发现...");
                            }

                            if (gattCallback != null) {
                                gattCallback.onServicesDiscovered(gatt, status);
                            }
                        } else {
                            if (device != null) {
                                Logger2.debug(logTag, device.getName() + " ：服务丢失...");
                            }

                            if (gattCallback != null) {
                                // A null gatt tells the caller that services were not discovered.
                                gattCallback.onServicesDiscovered(null, status);
                            }
                        }
                    }

                });
            }
        }

    }

    /**
     * Changing to a different MAC drops the connection and the device. The comparison is
     * case-sensitive, unlike MacScanCallback. If macAddress is already set, a null mac throws
     * NullPointerException.
     */
    public void setMacAddress(String mac) {
        if (!TextUtils.isEmpty(macAddress) && !mac.equals(macAddress)) {
            disconnect();
            this.device = null;

        }
        this.macAddress = mac;
    }

    public void disconnect() {
        if (this.bluetooth != null) {
            this.bluetooth.disconnect();
        }

    }

    /**
     * Substring match that stops at the first filter found. E.g. filter "Scale" matches
     * "MyScale-01", and an empty filter string matches any non-empty name.
     */
    public boolean isNameMatch(String name) {
        boolean isMatch = false;
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < nameFilters.size(); i++) {
                if (name.contains(nameFilters.get(i))) {
                    Logger2.error(logTag, "checkName " + name + " " + nameFilters.get(i));
                    isMatch = true;
                    break;
                }
            }
        }
        return isMatch;
    }


    /**
     * Both the manager and the device must be set; otherwise this returns false without asking the
     * manager.
     */
    public boolean isConnected() {
        boolean isConnected = false;
        if (bluetooth != null && device != null) {
            Logger2.error(logTag, "mBluetooth  " + bluetooth + " mBluetoothDevice " + device + "  mBluetooth.isConnected(mBluetoothDevice) " + bluetooth.isConnected(device));
            isConnected = bluetooth.isConnected(device);
        }
        return isConnected;
    }

    /**
     * Fetches the manager first, so it works even before any scan has set it.
     */
    public void stopScan() {
        bluetooth = getBluetoothManager();
        Logger2.error(logTag, "stopScanBluetooth ");
        if (bluetooth != null) {
            bluetooth.stopScan((BluetoothAdapter.LeScanCallback) null);
        }

    }

    /**
     * Lazily takes the BluetoothManager instance for context and caches it in the field.
     */
    protected BluetoothManager getBluetoothManager() {
        if (this.bluetooth == null) {
            this.bluetooth = BluetoothManager.getInstance(this.context);
        }
        return this.bluetooth;
    }
}
