/*
 * Scans for Bluetooth LE devices and reports each advertising device through `SSBleScanCallback`,
 * using the adapter's legacy scan before Lollipop and `BluetoothLeScanner` from Lollipop on. Raw
 * results are posted to one background `HandlerThread`. There the manufacturer data is turned into
 * hex and the device type is picked by matching the device name. The same handler also runs the
 * timer that stops a scan and the runnable that switches between scanning and pausing, so these
 * steps never run at the same time. `scanStartDevice` checks permission, location and Bluetooth
 * before a single 10 s scan. `periodScan` cycles scan and pause phases until `destroy` or
 * `scanStopDevice` is called.
 */
package drarebex.blelib.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import drarebex.blelib.model.BleDevice;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import drarebex.blelib.utils.BleLogger;

@Keep
public class BleScan {

    /**
     * Set true in `startScan` and false in `scanStopDevice`; the periodic runnable reads it to
     * choose the next phase.
     */
    private boolean scanning;
    private static final String TAG = "BleScan";
    /**
     * Both durations are passed to `Handler.postDelayed`, so they are read as milliseconds;
     * `periodScan` and the setters replace these defaults.
     */
    private int sleepTime = 3;
    private int scanTime =10;


    private BluetoothLeScanner leScanner;
    /**
     * Each callback is created once and reused, because stopping a scan needs the same callback
     * instance that started it.
     */
    private ScanCallback scanCallback;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private SSBleScanCallback callback;
    /**
     * Runs result parsing and both timer runnables on a single background looper.
     */
    private HandlerThread handlerThread;
    private Handler scanHandler;


    /**
     * Timeout posted at the start of each scan. While the adapter is off it does nothing, so
     * `onScanStop` is not sent.
     */
    private Runnable stopScanRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void run() {

            if (bluetoothAdapter.isEnabled()) {

                scanStopDevice();
                Log.i(TAG, "run: bluetoothLeScanner.stopScan:" + new SimpleDateFormat("hh:mm:ss").format(new Date()));
            }

        }
    };
    //周期性的扫描状态切换
    private Runnable periodScanRunnable = new Runnable() {
        @Override
        public void run() {

            // 从扫描中切换到停止,或者从停止切换到扫描中
            if (scanning) {
                scanStopDevice();
                scanHandler.postDelayed(this, sleepTime);
            } else {
                //启动搜索时设置搜索的时间
                startScan(scanTime);
                // Cancels the timeout that `startScan` just posted, so in periodic mode only this
                // runnable ends the scan phase.
                scanHandler.removeCallbacks(stopScanRunnable);
                scanHandler.postDelayed(this, scanTime);
            }
        }
    };

    private BleScan(SSBleScanCallback callback) {
        this.callback = callback;
        // The thread must be started before `initHandler`, because the handler needs its looper.
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        initHandler();
        try {
            // The class looked up by reflection is only stored in `bluetoothAdapterClass`.
            bluetoothAdapterClass = Class.forName(BluetoothAdapter.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化处理扫描结果的 handler (运行在后台线程)
     * 解析广播包中的厂商数据, 按设备名判断设备类型后回调
     */
    private void initHandler() {
        // Runs on the background thread; `msg.obj` is always the `BleDevice` built in
        // `onDeviceFound`.
        scanHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {


                BleDevice curBleDevice = (BleDevice) msg.obj;
                byte[] scanRecord = curBleDevice.getBroadCast();
                BluetoothDevice curDevice = curBleDevice.getBluetoothDevice();
                //将原始的广播包转换成厂商数据
                byte[] manufacturerData = BroadcastDataParser.extractManufacturerData(scanRecord);

                //没有设备名的设备不予处理
                if (TextUtils.isEmpty(curDevice.getName())) {

                    return;
                }
                StringBuffer sbNames = new StringBuffer();

                // Manufacturer data may be null, which leaves the string empty.
                if (manufacturerData != null) {
                    for (byte mb : manufacturerData) {
                        // Each byte becomes two upper-case hex digits and the trim removes the
                        // space, so bytes 0x0A, 0xFF give "0AFF" with no separators.
                        sbNames.append(String.format("%02X ", mb).trim());
                    }

                }

                curBleDevice.setManuData(sbNames.toString());
                /* 以设备Name的方式区分设备类型 */
                String currentDeviceName = curDevice.getName().toLowerCase(Locale.ENGLISH);
                BleDevice.DeviceType deviceType = BleDevice.DeviceType.NullScale;


                // A type matches when its lower-cased broadcaster name contains the device name.
                // The checks run in order and a later match replaces an earlier one, so the last
                // matching type wins; if none match, the type stays `NullScale`.
                if (BleDevice.DeviceType.BroadWeightScale.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BroadWeightScale;
                }

                if (BleDevice.DeviceType.BroadFatScaleAC.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BroadFatScaleAC;
                }

                if (BleDevice.DeviceType.BroadBodyScale.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BroadBodyScale;
                }

                if (BleDevice.DeviceType.BroadFatScaleDC.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BroadFatScaleDC;
                }
                if (BleDevice.DeviceType.BleWeightScale.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BleWeightScale;
                }

                if (BleDevice.DeviceType.BleFatScaleAC.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BleFatScaleAC;
                }

                if (BleDevice.DeviceType.BleFatScaleDC.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BleFatScaleDC;
                }

                if (BleDevice.DeviceType.BleFatSuperScale.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BleFatSuperScale;
                }

                if (BleDevice.DeviceType.BleFatHeartScale.BroadCasterName.toLowerCase().contains(currentDeviceName)) {
                    deviceType = BleDevice.DeviceType.BleFatHeartScale;
                }

                // The callback runs on the background thread, not the main thread.
                curBleDevice.setDeviceType(deviceType);
                if (callback != null) {
                    callback.onScanResult(curBleDevice);
                }

            }
        };
    }


    /**
     * 开始搜索 (内部调用)
     * 按系统版本选择 5.0 之前或之后的搜索方式
     */
    @SuppressLint("NewApi")
    private void startScan(int scanTime) {
        // With Bluetooth off this returns without any callback and leaves `scanning` false.
        if (!bluetoothAdapter.isEnabled())
            return;

        scanning = true;
        Log.i(TAG, "run:scanStartDevice:" + new SimpleDateFormat("hh:mm:ss").format(new Date()));
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            startLegacyScan(scanTime);
        } else {
            startLollipopScan(scanTime);
        }

    }


    /**
     * 得到扫描到的设备信息
     *
     * @param rssi         信号强弱
     * @param scanRecord   广播信息byte类型
     * @param newBleDevice 当前扫描到的设备信息
     */
    private void onDeviceFound(int rssi, byte[] scanRecord, BluetoothDevice newBleDevice) {
        // Once the thread has stopped, results are not queued and the scan is stopped instead.
        if (handlerThread != null && handlerThread.isAlive()) {
            scanHandler.sendMessage(scanHandler.obtainMessage(0, new BleDevice(newBleDevice, scanRecord, rssi)));
        } else {
            scanStopDevice();

        }
    }

    @SuppressLint("NewApi")
    private ScanCallback createScanCallback() {
        return new ScanCallback() {
            @Keep
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                System.out.println("BLE// onBatchScanResults");
                // Batch results are only logged and never reach `onDeviceFound`.
                for (ScanResult sr : results) {
                    BleLogger.debug(TAG, "ScanResult - Results" + sr.toString());
                }
            }

            @Keep
            @Override
            public void onScanFailed(int errorCode) {
                System.out.println("BLE// onScanFailed");
                BleLogger.error(TAG, "Scan FailedError Code: " + errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onDeviceFound(result.getRssi(), result.getScanRecord().getBytes(), result.getDevice());
            }
        };
    }

    /**
     * 设置扫描模式并开始扫描, 到时后停止
     *
     * @param scanTime 扫描时长
     */
    @SuppressLint("NewApi")
    private void startLollipopScan(int scanTime) {
        // Removing before posting ensures only the newest timeout is pending.
        scanHandler.removeCallbacks(stopScanRunnable);
        scanHandler.postDelayed(stopScanRunnable, scanTime);
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanCallback == null) {
            scanCallback = createScanCallback();
        }
        // Uses low-latency mode, and the null filter list reports every advertising device.
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        leScanner.startScan(null, settings, scanCallback);
    }

    private BluetoothAdapter.LeScanCallback createLeScanCallback() {
        return new BluetoothAdapter.LeScanCallback() {
            @Keep
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                Log.e(TAG, "currentThread GetLeScan" + Thread.currentThread().getId() + " name" + Thread.currentThread().getName());
                onDeviceFound(rssi, scanRecord, device);
            }
        };
    }


    private void startLegacyScan(int scanTime) {
        // Only the legacy path stores the duration in the field; the Lollipop path only uses it
        // for the timeout.
        this.scanTime = scanTime;
        if (leScanCallback == null) {
            leScanCallback = createLeScanCallback();
        }
        scanHandler.removeCallbacks(stopScanRunnable);
        scanHandler.postDelayed(stopScanRunnable, scanTime);
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    /**
     * 通知准备扫描, 然后开始扫描
     */
    private void prepareScan() {
        if (callback != null) {
            callback.onScanStartPrepare();
        }
        //扫描时长默认给10s
        startScan(10 * 1000);

    }

    boolean locationPermitted;
    boolean broad;

    private void requestLocationPermission() {
        // The result comes through the callback. `onGranted` sets the flag true, and only a
        // permanent denial sets it false, after a toast and opening this app's settings page.
        PermissionUtils.permission("android.permission-group.LOCATION")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        locationPermitted = true;
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDeniedForever.size() > 0) {
                            Toast.makeText(Utils.getApp(), "定位权限没有获得允许，该功能无法使用", Toast.LENGTH_LONG).show();
                            //被永久拒绝时前往设置中开启权限
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", Utils.getApp().getPackageName(), null);
                            intent.setData(uri);
                            Utils.getApp().startActivity(intent);
                            locationPermitted = false;
                        }
                    }
                }).request();
    }

    /**
     * Location counts as enabled when either the GPS or the network provider is on.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsProvider || isNetWorkProvider;
    }

    @Keep
    public static BleScan newInstance(SSBleScanCallback callback) {
        return new BleScan(callback);
    }

    /**
     * Stops the current scan and cancels any pending phase switch; the handler thread keeps
     * running.
     */
    @Keep
    public void destroy() {
        scanStopDevice();
        scanHandler.removeCallbacks(periodScanRunnable);
    }

    @Keep
    public void periodScan(int scanTime, int sleepTime) {
 //周期的搜索设备走这里
        this.scanTime = scanTime;
        this.sleepTime = sleepTime;
        // Posting runs the first phase on the background thread, so this call returns before
        // scanning starts.
        scanHandler.post(periodScanRunnable);

    }

    Class bluetoothAdapterClass;

    @SuppressLint("NewApi")
    @Keep
    public void scanStartDevice() {
        // Checks before scanning, each failure reported by its code: from Marshmallow on, code 2
        // for no location permission and code 1 for location services off; on all versions, code 3
        // for Bluetooth off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //请求定位权限
            requestLocationPermission();

            if (!locationPermitted) {

                if (callback != null) {
                    callback.onScanFail(2);
                }
                return;
            }

            //判断有没有开定位服务
            if (!isLocationEnabled()) {
                if (callback != null) {
                    callback.onScanFail(1);
                }

                return;
            }
        }

//判断有没有开蓝牙服务
        if (!bluetoothAdapter.isEnabled()) {
            if (callback != null) {
                callback.onScanFail(3);
            }
            return;
        }
        prepareScan();


    }


    @SuppressLint("NewApi")
    @Keep
    public void scanStopDevice() {
        // The flag and the timeout are reset and `onScanStop` fires before the adapter check, so
        // they happen even when Bluetooth is off.
        scanning = false;
        if (scanHandler != null) {
            scanHandler.removeCallbacks(stopScanRunnable);
        }

        if (callback != null) {
            callback.onScanStop();
        }
        if (!bluetoothAdapter.isEnabled())
            return;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (leScanCallback != null) {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
        } else {
            // The scanner is fetched again because the one stored at start may come from an
            // earlier adapter state.
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanCallback != null) {
                leScanner.stopScan(scanCallback);
            }
        }

    }

    public void setBroad(boolean broad) {
        this.broad = broad;
    }

    @Keep
    public void setScanCallback(SSBleScanCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns `this` so calls can be chained; the value is used as the phase length by the
     * periodic scan.
     */
    @Keep
    public BleScan setScanTime(int scanTime) {
        this.scanTime = scanTime;
        return this;
    }

    @Keep
    public BleScan setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
        return this;
    }
}
