/*
 * Runs BLE scans through the pre-Lollipop LeScanCallback API or BluetoothLeScanner, picked by SDK
 * level, and reports results and state to one SSBleScanCallback. A start first checks that the
 * adapter is on and, on API 23+, that location permission is held and a location provider is
 * enabled, reporting any failure with an ERROR_TYPE code. Each advertisement is wrapped in a
 * BleDevice, its 0xFF payload is hex-encoded and a scale type is picked by matching its name, then
 * onScanResult fires. A delayed stopTask ends the scan after scanPeriod milliseconds.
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
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Locale;

import drarebex.blelib.model.BleDevice;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Each manager owns one HandlerThread. Raw results are queued to it, decoded there, and passed to
 * the callback from there. Scanning only begins through setScanPeriod, or once a location
 * permission requested by it is granted.
 */
public class BleScanManager {
    private static BleScanManager instance;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private ScanCallback scanCallback;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Milliseconds before stopTask ends the scan; zero or negative disables the automatic stop, as
     * beginScan only posts it when positive.
     */
    private int scanPeriod = 10000;
    /**
     * Set once a start call is issued and cleared by stopScan; releaseInstance reads it to decide
     * whether to stop.
     */
    private boolean scanning;
    private Handler handler;
    private SSBleScanCallback callback;
    private HandlerThread scanThread;
    /**
     * Used only on the BluetoothLeScanner path and read at each start, so setScanMode must come
     * before setScanPeriod to affect that scan.
     */
    private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;

    /**
     * Always builds a new manager and overwrites the shared instance, stopping the previous one's
     * scan and thread. The thread is named "new".
     */
    public static synchronized BleScanManager newInstance(SSBleScanCallback callback) {
        releaseInstance();
        instance = new BleScanManager(callback, "new");
        return instance;
    }

    /**
     * Same replacement as above; threadName only labels the HandlerThread.
     */
    public static synchronized BleScanManager newInstance(SSBleScanCallback callback, String threadName) {
        releaseInstance();
        instance = new BleScanManager(callback, threadName);
        return instance;
    }

    /**
     * Quitting the old thread's looper makes dispatchDevice on that manager stop its scan instead
     * of queueing late results.
     */
    private static void releaseInstance() {
        if (instance == null) {
            return;
        }
        if (instance.scanning) {
            instance.stopScan();
        }
        instance.scanThread.quit();
    }

    private BleScanManager(SSBleScanCallback callback, String name) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.callback = callback;
        //创建处理扫描信息的线程
        scanThread = new HandlerThread(name);
        // The thread must be started before initHandler, since HandlerThread.getLooper returns
        // null for a thread that is not running.
        scanThread.start();
        initHandler();
        leScanCallback = createLeScanCallback();
        scanCallback = createScanCallback();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
    }

    /**
     * Also the start trigger: e.g. setScanPeriod(5000) runs the readiness checks, starts scanning,
     * and stopTask stops it five seconds later.
     */
    public void setScanPeriod(int scanPeriod) {
        this.scanPeriod = scanPeriod;
        startScanIfReady();
    }

    public BleScanManager setScanMode(int scanMode2) {
        this.scanMode = scanMode2;
        return this;
    }

    /**
     * If the adapter is off, only the flag is cleared: the platform scan is not stopped, stopTask
     * stays posted and onScanStop is not called.
     */
    public void stopScan() {
        this.scanning = false;
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (leScanCallback == null) {
                leScanCallback = createLeScanCallback();
            }
            bluetoothAdapter.stopLeScan(leScanCallback);
        } else {
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanCallback == null) {
                scanCallback = createScanCallback();
            }
            // The platform stops only the scan started with this same callback object, which is
            // why the one created at construction is reused.
            leScanner.stopScan(scanCallback);
        }
        if (handler != null) {
            // Cancels the pending automatic stop so a manual stop is not followed by a second
            // onScanStop.
            handler.removeCallbacks(stopTask);
        }
        if (callback != null) {
            callback.onScanStop();
        }
    }

    private void startScanIfReady() {
        //1.检测蓝牙是否已开启
        if (!bluetoothAdapter.isEnabled()) {
            if (callback != null) {
                callback.onScanFail(SSBleScanCallback.ERROR_TYPE_BLUE);
            }
            return;
        }

        //2.检测定位服务是否开启：
        if (Build.VERSION.SDK_INT >= 23) {
            //android6.0需要检查定位权限
            if (!checkLocationPermission()) {
                // False means the grant is pending or was refused; a refusal already reported
                // ERROR_TYPE_PERMISSION, and a later grant re-enters this method from onGranted.
                return;
            }else {//检查系统定位服务是否开启
                if (!isLocationEnabled()) {
                    if (callback != null) {
                        callback.onScanFail(SSBleScanCallback.ERROR_TYPE_LOCATION);
                    }
                    return;
                }
            }
        }

        //3.准备扫描前，执行一次回调
        if (callback != null) {
            callback.onScanStartPrepare();
        }

        //4.执行扫描
        beginScan();
    }

    private void beginScan() {
        //开始扫描
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            startLegacyScan();
        } else {
            startLollipopScan();
        }
        scanning = true;
        if (handler != null && scanPeriod > 0) {
            // Removing first keeps one stop pending, so a restart gets a full new period: with
            // 10000, starting again after 3 s stops 10 s after the second start.
            handler.removeCallbacks(stopTask);
            handler.postDelayed(stopTask, scanPeriod);
        }
    }


    @SuppressWarnings("deprecation")
    private void startLegacyScan() {
        if (leScanCallback == null) {
            leScanCallback = createLeScanCallback();
        }
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    @SuppressLint("NewApi")
    private void startLollipopScan() {
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanCallback == null) {
            scanCallback = createScanCallback();
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(scanMode)
                .build();
        // No filters, so every advertiser is reported; selection by name happens later on the scan
        // thread.
        leScanner.startScan(null, settings, scanCallback);
    }

    /**
     * Last known permission result, written by the PermissionUtils callback and returned by
     * checkLocationPermission.
     */
    private boolean locationGranted;

    /**
     * android6.0需要获取定位权限
     */
    private boolean checkLocationPermission() {
        // requesting[0] is true only while request() runs: a grant that arrives then is just
        // recorded and returned, while a grant arriving after it returns restarts the start chain
        // itself.
        final boolean[] requesting = {true};
        PermissionUtils.permission("android.permission-group.LOCATION")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        locationGranted = true;
                        if (!requesting[0]) {
                            startScanIfReady();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Any denied entry shows a toast and opens this app's system settings page
                        // as a new task; ERROR_TYPE_PERMISSION is reported either way.
                        if (permissionsDeniedForever.size() > 0 || permissionsDenied.size() > 0) {
                            Toast.makeText(Utils.getApp(), "定位权限没有获得允许，该功能无法使用" , Toast.LENGTH_LONG).show();
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromParts("package", Utils.getApp().getPackageName(), null);
                            intent.setData(uri);
                            Utils.getApp().startActivity(intent);
                            locationGranted = false;
                        }
                        if (callback != null) {
                            callback.onScanFail(SSBleScanCallback.ERROR_TYPE_PERMISSION);
                        }
                    }
                })
                .request();
        requesting[0] = false;
        // Returns false while a request is still unanswered, so the caller stops and waits for
        // onGranted.
        return locationGranted;
    }

    /**
     * 检查GPS或网络定位服务是否开启
     */
    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }

    @SuppressWarnings("deprecation")
    private BluetoothAdapter.LeScanCallback createLeScanCallback() {
        return new BluetoothAdapter.LeScanCallback() {
            @Override
            @Keep
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                Log.e("BleScan","currentThread GetLeScan" + Thread.currentThread().getId()+" name" + Thread.currentThread().getName());
                dispatchDevice(rssi, scanRecord, device);
            }
        };
    }

    @SuppressLint("NewApi")
    private ScanCallback createScanCallback() {
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // Passes the same rssi, raw record and device as the legacy callback, so both APIs
                // meet in dispatchDevice.
                dispatchDevice(result.getRssi(), result.getScanRecord().getBytes(), result.getDevice());
            }

            @Override
            @Keep
            public void onBatchScanResults(List<ScanResult> results) {
                // Batch results are only printed, never passed to the callback.
                System.out.println("BLE// onBatchScanResults");
            }

            @Override
            @Keep
            public void onScanFailed(int errorCode) {
                System.out.println("BLE// onScanFailed");
                if (callback != null) {
                    // Platform start failures are reported as -1, apart from the three ERROR_TYPE
                    // codes 1 to 3.
                    callback.onScanFail(-1);
                }
            }
        };
    }

    /**
     * Runs on the platform's callback thread and only queues the result, so parsing and callbacks
     * happen on scanThread; once that thread has ended, the scan is stopped instead.
     */
    private void dispatchDevice(int rssi, byte[] scanRecord, BluetoothDevice device) {
        try {
            if (scanThread == null || !scanThread.isAlive()) {
                //如果先停止了线程再回调结果就直接调用停止
                stopScan();
                return;
            }
            Message msg = handler.obtainMessage(0, new BleDevice(device,scanRecord,rssi));
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHandler() {
        // Bound to scanThread's looper, so onScanResult always runs on that thread, never the main
        // thread; UI work in the callback must be posted elsewhere.
        handler = new Handler(scanThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                BleDevice bleDevice = (BleDevice) msg.obj;
                byte[] scanRecord = bleDevice.getBroadCast();
                BluetoothDevice device = bleDevice.getBluetoothDevice();

                //提取厂商自定义数据
                byte[] newByte = AdvDataParser.extractPayload(scanRecord);

                // Unnamed devices are reported at once as NullScale, without their payload being
                // formatted into manuData.
                if (TextUtils.isEmpty(device.getName())){
                    bleDevice.setDeviceType(BleDevice.DeviceType.NullScale);
                    if (callback != null) {
                        callback.onScanResult(bleDevice);
                    }
                    return;
                }
                StringBuffer sb=new StringBuffer();
                if (newByte != null){
                    // trim drops the space from each %02X, so bytes join without separators:
                    // {0x0A, 0xFF} gives "0AFF"; a missing payload gives an empty string.
                    for (byte b :newByte)
                        sb.append(String.format("%02X ", b).trim());
                }

                bleDevice.setManuData(sb.toString());
                // Locale.ENGLISH keeps lower-casing free of locale rules such as the Turkish
                // dotted i.
                String name = device.getName().toLowerCase(Locale.ENGLISH);

                //按广播名匹配秤类型，后面匹配到的类型优先
                BleDevice.DeviceType type = BleDevice.DeviceType.NullScale;
                // The test is whether the type's BroadCasterName contains the device name, not the
                // reverse, so a short name such as "a" can match several types and takes the last
                // one.
                if (BleDevice.DeviceType.BroadWeightScale.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BroadWeightScale;
                }
                if (BleDevice.DeviceType.BroadFatScaleAC.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BroadFatScaleAC;
                }
                if (BleDevice.DeviceType.BroadBodyScale.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BroadBodyScale;
                }
                if (BleDevice.DeviceType.BroadFatScaleDC.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BroadFatScaleDC;
                }
                if (BleDevice.DeviceType.BleWeightScale.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BleWeightScale;
                }
                if (BleDevice.DeviceType.BleFatScaleAC.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BleFatScaleAC;
                }
                if (BleDevice.DeviceType.BleFatScaleDC.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BleFatScaleDC;
                }
                if (BleDevice.DeviceType.BleFatSuperScale.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BleFatSuperScale;
                }
                if (BleDevice.DeviceType.BleFatHeartScale.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BleFatHeartScale;
                }
                if (BleDevice.DeviceType.BleFatSuperScale2.BroadCasterName.toLowerCase().contains(name)) {
                    type = BleDevice.DeviceType.BleFatSuperScale2;
                }

                // NullScale stays when no name matched.
                bleDevice.setDeviceType(type);
                if (callback != null) {
                    callback.onScanResult(bleDevice);
                }
            }
        };
    }

    /**
     * Posted by beginScan on the scan thread's handler, so the timed stop runs on scanThread;
     * stopScan removes it.
     */
    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

}
