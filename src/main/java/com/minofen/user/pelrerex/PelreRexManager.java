/*
 * Wraps the SleepDotHelper SDK and the platform Bluetooth LE scanner behind one shared manager
 * whose methods all report through a ResultCallback. scanDevices finds devices whose advertisement
 * carries a non-empty 0xFF TLV value, and scanAndLogin scans for one such value equal to a serial
 * number, then logs in through the SDK with the found address, a device key and the numeric
 * account id. The command methods (history download, collection status, auto collection, stop,
 * battery, firmware version) forward to the SDK and turn its CallbackData into onResult or into
 * onError with a message from getErrorMessage. Every timeout argument that is zero or negative
 * falls back to 6000 ms, and both nested scanners post their timeout tasks to one shared Handler.
 * Each public method first offers the call to PatchProxy and returns early when a patch reports it
 * handled.
 */
package com.minofen.user.pelrerex;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelrerex.sdk.core.sleepdot.domain.HistoryData;
import com.pelrerex.sdk.core.sleepdot.domain.LoginBean;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.sleepdot.SleepDotHelper;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.BluetoothUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.jsbridge.bean.response.PelreRexHistoryResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PelreRexManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default in milliseconds for every timeout argument that is zero or negative, used for scans,
     * login and SDK commands alike; passing 0 to getBattery, for example, waits 6000 ms.
     */
    private final int scanTimeoutMs = 6000;
    /**
     * Stays null when the system returns no BluetoothManager; scanDevices checks for that and
     * reports error -3 before starting a scan.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private static PelreRexManager instance;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * singleton; both scanners post their timeout tasks here, so those tasks run on that thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Reads the adapter once from the application-wide context held by AppEnv; later calls reuse
     * it rather than looking it up again.
     */
    private PelreRexManager() {
        bluetoothManager = (BluetoothManager) AppEnv.context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    /**
     * Creates the manager on the first call and returns the same instance afterwards, unless a
     * patch supplies the result through PatchProxy.
     */
    public static PelreRexManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18759, new Class[0], PelreRexManager.class);
        if (proxy.isSupported) {
            return (PelreRexManager) proxy.result;
        }
        if (instance == null) {
            instance = new PelreRexManager();
        }
        return instance;
    }

    public void scanDevices(Activity activity, int scanTimeoutMs, ResultCallback<BLScanBean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(scanTimeoutMs), callback}, this, changeQuickRedirect, false, 18760, new Class[]{Activity.class, Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Falls back to the 6000 ms default when the caller passes 0 or a negative value.
        int scanTimeoutMs1 = scanTimeoutMs > 0 ? scanTimeoutMs : this.scanTimeoutMs;
        // 如果当前设备不支持蓝牙
        if (bluetoothAdapter == null) {
            if (callback != null) {
                callback.onError(-3, getErrorMessage(-3));
            }
            return;
        }
        // 若蓝牙开启则扫描设备
        if (BluetoothUtils.isBluetoothEnabled()) {

            // 开始扫描
            final Set<String> foundAddresses = new HashSet<>();
            // TimedLeScanner keeps scanning for the whole timeout and calls onTimeout only if it
            // forwarded no device, so error -2 here means nothing qualifying was seen, not that
            // results stopped arriving.
            new TimedLeScanner().scan(scanTimeoutMs1, new ScanCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * 扫描成功
                 *
                 * @param device : the remote device
                 * @param rssi   : the RSSI value for the remote device
                 * @param scanRecord :the content of the advertisement record
                 *                   offered by the remote device.
                 */
                @Override
                public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    if (!PatchProxy.proxy(new Object[]{device, new Integer(rssi), scanRecord}, this, changeQuickRedirect, false, 18771, new Class[]{BluetoothDevice.class, Integer.TYPE, byte[].class}, Void.TYPE).isSupported && callback != null) {
                        String modelName = device.getName();
                        //从advertisement record中解析出来deviceName
                        String deviceName = BluetoothUtils.findTlvValue(0xFF, scanRecord);
                        String address = device.getAddress();
                        // 把新的address加入集合中并回调callback
                        if (!TextUtils.isEmpty(deviceName)) {
                            // Locks the set so the contains check and the add happen as one step;
                            // otherwise two callbacks for one address could both pass the check
                            // and report it twice.
                            synchronized (foundAddresses) {
                                if (!foundAddresses.contains(address)) {
                                    LogUtils.debug("onLeScanSuccess");
                                    LogUtils.debug("deviceName:" + deviceName);
                                    LogUtils.debug("address:" + address);
                                    foundAddresses.add(address);
                                    if (callback != null) {
                                        // modelName is non-null here because TimedLeScanner
                                        // forwards only devices whose getName() is non-empty; the
                                        // constructor takes deviceName, modelName, address in that
                                        // order.
                                        BLScanBean result = new BLScanBean(deviceName.trim(), modelName.trim(), address);
                                        callback.onResult(result);
                                    }
                                }
                            }
                        }
                    }
                }

                /**
                 * 扫描超时
                 */
                @Override
                public void onTimeout() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18772, new Class[0], Void.TYPE).isSupported) {
                        LogUtils.debug("onLeScanTimeout");
                        callback.onError(-2, getErrorMessage(-2));
                    }
                }
            });
        } else {
            // -4 maps to the Bluetooth-off message in getErrorMessage.
            if (callback != null) {
                callback.onError(-4, getErrorMessage(-4));
            }
        }
    }

    /**
     * Connects in two stages: a NamedLeScanner looks for an advertisement whose 0xFF TLV value
     * equals serialNumber, and on a match the SDK login runs with the device address, deviceKey
     * and the account id as an int. The same effective timeout, e.g. 6000 ms when 0 is passed, is
     * given both to the scan and to login.
     */
    public void scanAndLogin(Activity activity, String serialNumber, String deviceKey, int connectTimeoutMs, ResultCallback<LoginBean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, serialNumber, deviceKey, new Integer(connectTimeoutMs), callback}, this, changeQuickRedirect, false, 18761, new Class[]{Activity.class, String.class, String.class, Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read once up front; an empty id stops the call with -6 before any scan starts.
        final String accountId = UserManager.getInstance().getAccountId();
        final int connectTimeoutMs1 = connectTimeoutMs > 0 ? connectTimeoutMs : this.scanTimeoutMs;
        //先判断蓝牙是否开启了
        if (BluetoothUtils.isBluetoothEnabled()) {
            if (!TextUtils.isEmpty(accountId)) {
                // 如果已经连接则先断开
                if (isConnected(activity)) {
                    disconnect(activity);
                }
                new NamedLeScanner().scan(serialNumber, connectTimeoutMs1, new ScanCallback2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    /**
                     * 扫描成功
                     *
                     * @param device : the remote device
                     * @param rssi   : the RSSI value for the remote device
                     * @param scanRecord :the content of the advertisement record
                     *                   offered by the remote device.
                     */
                    @Override
                    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
                        if (!PatchProxy.proxy(new Object[]{device, new Integer(rssi), scanRecord}, this, changeQuickRedirect, false, 18773, new Class[]{BluetoothDevice.class, Integer.TYPE, byte[].class}, Void.TYPE).isSupported) {
                            LogUtils.debug("onScanSuccess");
                            // 扫描后连接设备
                            final String address = device.getAddress();
                            // Parsing happens only after a match; Integer.parseInt throws
                            // NumberFormatException for an id that is not a decimal int, e.g.
                            // "12a".
                            int accountIdInt = Integer.parseInt(accountId);
                            SleepDotHelper.getInstance(activity).login(serialNumber, address, deviceKey, accountIdInt, connectTimeoutMs1, new IResultCallback<LoginBean>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResultCallback(CallbackData<LoginBean> callbackData) {
                                    if (!PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 18775, new Class[]{CallbackData.class}, Void.TYPE).isSupported) {
                                        //提示登录结果
                                        if (callbackData.isSuccess()) {
                                            LogUtils.debug("onResultCallback Success");
                                            LoginBean data = callbackData.getResult();
                                            if (callback != null) {
                                                callback.onResult(data);
                                            }
                                        } else {
                                            LogUtils.debug("onResultCallback Failure");
                                            LogUtils.debug("onResultCallback Failure:" + callbackData.toString());
                                            if (callback != null) {
                                                callback.onError(callbackData.getStatus(), getErrorMessage(callbackData.getStatus()));
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }

                    /**
                     * 扫描超时
                     */
                    @Override
                    public void onTimeout() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18774, new Class[0], Void.TYPE).isSupported) {
                            LogUtils.debug("onTimeOut");
                            // Reached only when no advertisement matched serialNumber within the
                            // timeout, because NamedLeScanner cancels its timeout task on a match.
                            callback.onError(-2, getErrorMessage(-2));
                        }
                    }
                });
            } else {
                // -6 is the not-logged-in code.
                callback.onError(-6, getErrorMessage(-6));
            }
        } else {
            if (callback != null) {
                callback.onError(-4, getErrorMessage(-4));
            }
        }
    }

    /**
     * Asks the SDK helper obtained for this context; the manager itself keeps no connection state.
     */
    public boolean isConnected(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18762, new Class[]{Context.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : SleepDotHelper.getInstance(context).isConnected();
    }

    public void disconnect(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18763, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        SleepDotHelper.getInstance(context).disconnect();
    }

    /**
     * Takes epoch milliseconds from the caller and passes seconds to the SDK: a negative start
     * becomes 0 and a zero or negative end becomes the current time, then both are divided by 1000
     * and cast to int, so 90,500 ms becomes 90 s.
     */
    public void downloadHistory(Context context, final long startTime, long endTime, final ResultCallback<List<PelreRexHistoryResponse.PelreRexHistoryData>> callback) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(startTime), new Long(endTime), callback}, this, changeQuickRedirect, false, 18764, new Class[]{Context.class, Long.TYPE, Long.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            long startTimeMs = startTime;
            if (startTime < 0) {
                startTimeMs = 0;
            }
            long endTimeMs = endTime;
            if (endTime <= 0) {
                endTimeMs = Calendar.getInstance().getTimeInMillis();
            }

            SleepDotHelper.getInstance(context).historyDownload((int) (startTimeMs / 1000), (int) (endTimeMs / 1000), new IResultCallback<List<HistoryData>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResultCallback(CallbackData<List<HistoryData>> callbackData) {
                    if (!PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 18776, new Class[]{CallbackData.class}, Void.TYPE).isSupported) {
                        if (callbackData.isSuccess()) {
                            List<HistoryData> list = callbackData.getResult();
                            // Sorts the SDK's list in place into ascending summary start time, so
                            // callers receive entries oldest first; entries with equal start times
                            // keep their relative order because Collections.sort is stable.
                            Collections.sort(list, new StartTimeComparator());
                            List<PelreRexHistoryResponse.PelreRexHistoryData> pelreRexDataList = new ArrayList<>();
                            for (HistoryData historyData : list) {
                                // Null entries are skipped rather than converted, so the result
                                // can be shorter than the SDK list.
                                if (historyData != null) {
                                    PelreRexHistoryResponse.PelreRexHistorySummary summary = PelreRexHistoryResponse.PelreRexHistorySummary.from(historyData.getSummary());
                                    PelreRexHistoryResponse.PelreRexHistoryDetail detail = PelreRexHistoryResponse.PelreRexHistoryDetail.from(historyData.getDetail());
                                    PelreRexHistoryResponse.PelreRexHistoryAnalysis analysis = PelreRexHistoryResponse.PelreRexHistoryAnalysis.from(historyData.getAnaly());
                                    // Each entry carries its data status plus the summary, detail
                                    // and analysis built by the matching from factories.
                                    pelreRexDataList.add(new PelreRexHistoryResponse.PelreRexHistoryData(historyData.getDataStatus(), summary, detail, analysis));
                                }
                            }
                            if (callback != null) {
                                callback.onResult(pelreRexDataList);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(callbackData.getStatus(), getErrorMessage(callbackData.getStatus()));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads one status byte from the SDK and reports it as an Integer.
     */
    public void getCollectionStatus(Context context, int timeoutMs, ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(timeoutMs), callback}, this, changeQuickRedirect, false, 18765, new Class[]{Context.class, Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        int effectiveTimeoutMs = timeoutMs > 0 ? timeoutMs : this.scanTimeoutMs;
        SleepDotHelper.getInstance(context).getCollectionStatus(effectiveTimeoutMs, new IResultCallback<Byte>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResultCallback(CallbackData<Byte> callbackData) {
                if (!PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 18777, new Class[]{CallbackData.class}, Void.TYPE).isSupported) {
                    if (callbackData.isSuccess()) {
                        if (callback != null) {
                            // The byte is widened with its sign, so 0x05 arrives as 5 but 0xFF
                            // arrives as -1, not 255.
                            Integer data = ((int) callbackData.getResult().byteValue());
                            callback.onResult(data);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(callbackData.getStatus(), getErrorMessage(callbackData.getStatus()));
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置自动模式
     *
     * @param autoStartTime 自动启动采集的时间
     * @param autoStopTime  自动停止采集的时间
     * @param sampleRate    采样频率（S)
     */
    public void setAutoCollection(Context context, int autoStartTime, int autoStopTime, int sampleRate, int timeoutMs, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(autoStartTime), new Integer(autoStopTime), new Integer(sampleRate), new Integer(timeoutMs), callback}, this, changeQuickRedirect, false, 18766, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        int effectiveTimeoutMs = timeoutMs > 0 ? timeoutMs : this.scanTimeoutMs;
        // Start time, stop time and sample rate go to the SDK unchanged; no range check happens
        // here.
        SleepDotHelper.getInstance(context).setAutoCollection(autoStartTime, autoStopTime, sampleRate, effectiveTimeoutMs, new IResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResultCallback(CallbackData callbackData) {
                if (!PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 18778, new Class[]{CallbackData.class}, Void.TYPE).isSupported) {
                    if (callbackData.isSuccess()) {
                        if (callback != null) {
                            // The command returns no data, so onResult receives null on success.
                            callback.onResult(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(callbackData.getStatus(), getErrorMessage(callbackData.getStatus()));
                        }
                    }
                }
            }
        });
    }

    /**
     * 停止自动模式
     */
    public void stopCollection(Context context, int timeoutMs, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(timeoutMs), callback}, this, changeQuickRedirect, false, 18767, new Class[]{Context.class, Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same fallback as the other commands: 0 or less means 6000 ms.
        int effectiveTimeoutMs = timeoutMs > 0 ? timeoutMs : this.scanTimeoutMs;
        SleepDotHelper.getInstance(context).stopCollection(effectiveTimeoutMs, new IResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResultCallback(CallbackData<Void> callbackData) {
                if (!PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 18779, new Class[]{CallbackData.class}, Void.TYPE).isSupported) {
                    if (callbackData.isSuccess()) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(callbackData.getStatus(), getErrorMessage(callbackData.getStatus()));
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取电量
     */
    public void getBattery(Context context, int timeoutMs, ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(timeoutMs), callback}, this, changeQuickRedirect, false, 18768, new Class[]{Context.class, Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        int effectiveTimeoutMs = timeoutMs > 0 ? timeoutMs : this.scanTimeoutMs;
        SleepDotHelper.getInstance(context).getBattery(effectiveTimeoutMs, new IResultCallback<Byte>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResultCallback(CallbackData<Byte> callbackData) {
                if (!PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 18780, new Class[]{CallbackData.class}, Void.TYPE).isSupported) {
                    if (callbackData.isSuccess()) {
                        // This uses the same signed widening as getCollectionStatus, so a battery
                        // byte of 0x80 arrives as -128.
                        Integer data = ((int) callbackData.getResult().byteValue());
                        if (callback != null) {
                            callback.onResult(data);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(callbackData.getStatus(), getErrorMessage(callbackData.getStatus()));
                        }
                    }
                }
            }
        });
    }

    /**
     * 设备固件版本
     */
    public void getDeviceVersion(Context context, int timeoutMs, ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(timeoutMs), callback}, this, changeQuickRedirect, false, 18769, new Class[]{Context.class, Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        int effectiveTimeoutMs = timeoutMs > 0 ? timeoutMs : this.scanTimeoutMs;
        SleepDotHelper.getInstance(context).getDeviceVersion(effectiveTimeoutMs, new IResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResultCallback(CallbackData<String> callbackData) {
                if (!PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 18781, new Class[]{CallbackData.class}, Void.TYPE).isSupported) {
                    if (callbackData.isSuccess()) {
                        // The version string is passed on exactly as the SDK returns it.
                        String data = callbackData.getResult();
                        if (callback != null) {
                            callback.onResult(data);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(callbackData.getStatus(), getErrorMessage(callbackData.getStatus()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps the local codes -1, -2, -3, -4 and -6 to fixed messages; any other code, including SDK
     * statuses it does not list such as -5, yields an empty string rather than null.
     */
    public static String getErrorMessage(int errorCode) {
        String message = "";
        if (errorCode == -1) {
            message = "设备未连接";
        } else if (errorCode == -2) {
            message = "设备连接超时";
        } else if (errorCode == -3) {
            message = "失败";
        } else if (errorCode == -4) {
            message = "手机蓝牙未开启";
        } else if (errorCode == -6) {
            message = "用户未登陆";
        }
        return message;
    }

    //---------------------------------------------扫描相关-----------------------------------------------

    /**
     * 根据广播数据中解析出的deviceName扫描
     */
    class NamedLeScanner {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The timeout task is built first so the scan callback can cancel it, and the scan
         * callback is then handed back to the task so a timeout can stop that same scan; this is
         * why setScanCallback must run before startLeScan and postDelayed.
         */
        public void scan(final String deviceName, int timeoutMs, final ScanCallback2 callback) {
            if (PatchProxy.proxy(new Object[]{deviceName, new Integer(timeoutMs), callback}, this, changeQuickRedirect, false, 18782, new Class[]{String.class, Integer.TYPE, ScanCallback2.class}, Void.TYPE).isSupported) {
                return;
            }
            ScanTimeoutTask timeoutTask = new ScanTimeoutTask(callback);
            BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    if (!PatchProxy.proxy(new Object[]{device, new Integer(rssi), scanRecord}, this, changeQuickRedirect, false, 18783, new Class[]{BluetoothDevice.class, Integer.TYPE, byte[].class}, Void.TYPE).isSupported) {
                        //从advertisement record中解析出来deviceName
                        String tempDeviceName = BluetoothUtils.findTlvValue(0xFF, scanRecord);
                        // TextUtils.equals returns true when both values are null, so a null
                        // deviceName matches any record for which findTlvValue returns null.
                        if (TextUtils.equals(deviceName, tempDeviceName)) {
                            if (callback != null) {
                                //超时取消
                                uiHandler.removeCallbacks(timeoutTask);
                                if (bluetoothAdapter != null) {
                                    // Stopping with this same callback instance ends this scan, so
                                    // later matching advertisements are no longer delivered.
                                    bluetoothAdapter.stopLeScan(this);
                                }
                                callback.onDeviceFound(device, rssi, scanRecord);
                            }
                        }
                    }
                }
            };
            timeoutTask.setScanCallback(scanCallback);
            bluetoothAdapter.startLeScan(scanCallback);
            uiHandler.postDelayed(timeoutTask, timeoutMs);
        }

        /**
         * 扫描超时任务
         */
        class ScanTimeoutTask implements Runnable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Set after construction through setScanCallback, because the scan callback that must
             * be stopped itself refers to this task.
             */
            BluetoothAdapter.LeScanCallback scanCallback;
            ScanCallback2 callback;

            public ScanTimeoutTask(ScanCallback2 callback) {
                this.callback = callback;
            }

            public void setScanCallback(BluetoothAdapter.LeScanCallback scanCallback) {
                this.scanCallback = scanCallback;
            }

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18784, new Class[0], Void.TYPE).isSupported) {
                    // Stops the scan before reporting, so no match can arrive after onTimeout.
                    bluetoothAdapter.stopLeScan(scanCallback);
                    if (callback != null) {
                        callback.onTimeout();
                    }
                }
            }
        }
    }

    /**
     * 扫描一定时间
     */
    class TimedLeScanner {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Written by the scan callback and read by the timeout runnable on the Handler's thread,
         * hence volatile; reset at the start of each scan.
         */
        private volatile boolean found = false;

        /**
         * 扫描
         */
        public void scan(int timeoutMs, final ScanCallback2 callback) {
            if (PatchProxy.proxy(new Object[]{new Integer(timeoutMs), callback}, this, changeQuickRedirect, false, 18785, new Class[]{Integer.TYPE, ScanCallback2.class}, Void.TYPE).isSupported) {
                return;
            }
            found = false;
            BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    if (!PatchProxy.proxy(new Object[]{device, new Integer(rssi), scanRecord}, this, changeQuickRedirect, false, 18786, new Class[]{BluetoothDevice.class, Integer.TYPE, byte[].class}, Void.TYPE).isSupported) {
                        String modelName = device.getName();
                        //从advertisement record中解析出来deviceName
                        String deviceName = BluetoothUtils.findTlvValue(0xFF, scanRecord);
                        // Only advertisements with both a device name and a non-empty 0xFF TLV
                        // value count; each one sets found and is forwarded, repeats included,
                        // leaving deduplication to the caller.
                        if (!TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(deviceName)) {
                            found = true;
                            if (callback != null) {
                                callback.onDeviceFound(device, rssi, scanRecord);
                            }

                        }
                    }
                }
            };
            // 开启蓝牙扫描，传入回调
            bluetoothAdapter.startLeScan(scanCallback);
            // 扫描timeoutMs后停止扫描
            uiHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18787, new Class[0], Void.TYPE).isSupported) {
                        bluetoothAdapter.stopLeScan(scanCallback);
                        // 扫描超时且无设备被发现时
                        if (!found && callback != null) {
                            callback.onTimeout();
                        }
                    }
                }
            }, timeoutMs);
        }
    }

    /**
     * 扫描callback，异步
     */
    interface ScanCallback2 {

        /**
         * NamedLeScanner calls this after stopping its scan, while TimedLeScanner calls it for
         * each qualifying advertisement as the scan keeps running.
         */
        void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

        /**
         * Called from the Handler's timeout task when a scan ends without having delivered a
         * device.
         */
        void onTimeout();

    }

    /**
     * 对Android SDK回调进行的一层封装
     *
     * @param <T> 结果类型
     */
    public interface ResultCallback<T> {

        /**
         * scanDevices may call this many times, once per new address; the command methods call it
         * with the SDK result, or with null for commands that return none.
         */
        void onResult(T result);

        /**
         * status is one of the local codes -2, -3, -4, -6 or the SDK's own status, and message is
         * getErrorMessage of it, possibly empty.
         */
        void onError(int status, String message);
    }

    /**
     * 扫描到的设备信息
     */
    public static class BLScanBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The trimmed 0xFF TLV value from the advertisement, not the Bluetooth device name, which
         * is held in modelName.
         */
        private String deviceName;
        private String address;
        private String modelName;

        public BLScanBean(String deviceName, String modelName, String address) {
            this.deviceName = deviceName;
            this.address = address;
            this.modelName = modelName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getAddress() {
            return address;
        }

        public String getModelName() {
            return modelName;
        }
    }
}
