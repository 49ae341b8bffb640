/*
 * Watches Bluetooth LE advertisements for a scale chosen by address or device type, and turns each
 * matching manufacturer payload with a valid checksum into a JSONObject delivered to JsonCallback
 * on the main thread. initBluetooth must succeed before connectToAddress will start, and targets
 * must be set before searchDevices will start. Either one calls startScanner, reports
 * STATE_CONNECTED through stateHandler to StatusCallback and arms a once-a-second countdown.
 * Matching advertisements refill countdown, and when it runs out closeConnection stops scanning,
 * clears the targets and reports disconnect. countdown is locked on this instance in the scan
 * callback, the timer and connectToAddress.
 */
package drarebex.blelib.device.scale.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.BleScanManager;
import drarebex.blelib.scan.SSBleScanCallback;
import drarebex.blelib.utils.Logger;

public class ScaleConnector {

    private static final String logTag = "";
    /**
     * Static, so one timer is shared by all ScaleConnector instances; startScanner replaces it and
     * stopScanner cancels and clears it.
     */
    public static Timer pollTimer;
    public static Timer spareTimer;
    String emptyText = "";
    StatusCallback statusCallback = null;

    /**
     * Created without a Looper argument, so it runs on the thread that builds this ScaleConnector.
     * msg.what carries the BluetoothProfile state: STATE_DISCONNECTED is 0 and STATE_CONNECTED is
     * 2, mapped to the strings that ScaleManager2 splits on '-'.
     */
    Handler stateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (statusCallback != null) {
                        statusCallback.onStatus("result-status-disconnect");
                    }
                    break;
                case 2:
                    if (statusCallback != null) {
                        statusCallback.onStatus("result-status-connect");
                    }
                    break;

            }
        }
    };

    JsonCallback jsonCallback = null;

    /**
     * Bound to the main looper, so jsonCallback runs on the UI thread whatever thread delivers
     * scan results.
     */
    final Handler dataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (jsonCallback != null) {
                jsonCallback.onResult((JSONObject) msg.obj);
            }
        }
    };
    BleScanManager scanner;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String targetAddress;
    private BleDevice.DeviceType targetType;
    /**
     * Holds a BluetoothProfile constant; it becomes STATE_CONNECTED as soon as scanning starts,
     * before any advertisement has been seen.
     */
    private int state = 0;
    private long timeoutMs = 10 * 1000;
    /**
     * Seconds of silence left before closing; the timer closes once it reads a value below zero.
     * Starting at 10 with no matches, ticks read 10 down to 0 and the tick at about 11 s reads -1
     * and closes. A match resets it to 5, giving about 6 s more.
     */
    private int countdown = 0;
    private List<BleDevice.DeviceType> targetTypes;

    {
        targetTypes = new ArrayList<>();
    }

    /**
     * The manager is cached after the first success, but the adapter is fetched again on every
     * call. false means either is unavailable, and connectToAddress will then refuse.
     */
    public boolean initBluetooth(Context context) {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Logger.error(logTag, "Unable to initialize BluetoothManager.");
                return false;
            }

        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Logger.error(logTag, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Starts scanning only when a single type or at least one listed type is set. It returns false
     * whichever branch runs, so the result does not signal success.
     */
    public boolean searchDevices() {
        if (this.targetType != null || this.targetTypes.size() > 0) {
            this.countdown = 10;
            startScanner();
            this.state = BluetoothProfile.STATE_CONNECTED;
            this.stateHandler.sendEmptyMessage(this.state);
        }
        return false;
    }

    /**
     * Returns true once scanning has started, not when the device is reached. A null address or an
     * uninitialized adapter returns false without touching state.
     */
    public synchronized boolean connectToAddress(String address) {
        if (address == null) {
            return false;
        }
        if (bluetoothAdapter == null || address == null) {
            Logger.warn(logTag, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        this.targetAddress = address;
        this.countdown = 10;

        startScanner();

        this.state = BluetoothProfile.STATE_CONNECTED;
        this.stateHandler.sendEmptyMessage(this.state);

        return true;
    }

    public void startScanner() {

        // Stopping first cancels any previous timers and scan, so repeated calls leave one scanner
        // and one countdown timer running.
        stopScanner();
        this.scanner = BleScanManager.newInstance(new SSBleScanCallback() {
            @Override
            public void onScanResult(BleDevice device) {
                // With no address and no type targets, every result is dropped.
                if (targetAddress == null && targetType == null && targetTypes.isEmpty()) return;
                // A result matches on any listed type, on the single type, or on a
                // case-insensitive address; a null targetAddress never equals a real address.
                if (targetTypes.contains(device.getDeviceType()) || targetType == device.getDeviceType()
                        ||
                        device.getBluetoothDevice().getAddress()
                                .equalsIgnoreCase(targetAddress)
                        ) {
                    // Locked because the timer thread reads and decrements countdown.
                    synchronized (ScaleConnector.this) {
                        countdown = 5;
                    }
                    // Element 1 is taken as a hex string, two characters per byte.
                    String dat = device.getManuData()[1];
                    // Needs at least seven bytes: the fields read below sit in characters 0-11 and
                    // the checksum is the last byte.
                    if (dat.length() >= 14) {
                        // the last byte is the sum of all preceding bytes
                        byte checkSum = 0;
                        // Sums every byte except the last into a byte, wrapping modulo 256. The
                        // last byte is cast to byte so both sides are signed the same way.
                        // Example: bytes 01 00 0A 00 14 00 sum to 0x1F, so payload 01000A0014001F
                        // passes.
                        for (int i = 0; i < dat.length() - 2; i += 2)
                            checkSum += Integer.valueOf(dat.substring(i, i + 2), 16);
                        if (checkSum ==
                                (byte) Integer.parseInt(dat.substring(dat.length() - 2, dat.length()), 16)
                                ) {
                            JSONObject json = new JSONObject();
                            // Fields by character position: 0-1 division, 2-5 a 16-bit weight used
                            // unscaled as a float, 6-9 zuKang, 11 the unit nibble. For
                            // 01000A0014001F this gives division "1", weight 10.0, zuKang 20 and
                            // unit 0.
                            json.put("division", "" +
                                    Integer.valueOf(dat.substring(0, 2), 16));
                            json.put("weight", Integer.valueOf(dat.substring(2, 6), 16) * 1f);
                            json.put("zuKang", Integer.valueOf(dat.substring(6, 10), 16));
                            json.put("ifStable", dat.substring(10, 11).equals(""));
                            json.put("address", device.getBluetoothDevice().getAddress());
                            json.put("unit", Integer.valueOf(dat.substring(11, 12), 16));
                            Message msg = new Message();
                            msg.obj = json;
                            dataHandler.sendMessage(msg);
                        }

                    }
                }


            }
        }, logTag);
        pollTimer = new Timer();
        spareTimer = new Timer();
        if (scanner != null) {

            // Low-latency scan mode is requested; the countdown timer below is armed even when no
            // scanner was created.
            this.scanner.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setScanPeriod(0);
        }
        // Ticks every 1000 ms starting at once, and the check and decrement share one lock.
        // closeConnection locks this instance itself and runs after the lock is released. It
        // cancels this very timer from inside its own task, which Timer permits.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean expired;
                synchronized (ScaleConnector.this) {
                    expired = countdown < 0;
                    countdown--;
                }
                if (expired) {
                    closeConnection();
                }
            }
        }, 0, 1000);


    }

    /**
     * Timers are nulled after cancel so a second call skips them; the scanner reference is kept
     * and only told to stop.
     */
    public void stopScanner() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (spareTimer != null) {
            spareTimer.cancel();
            spareTimer = null;
        }
        if (this.scanner != null)
            this.scanner.stopScan();
    }
    /**
     * Clears the address and the type list but keeps the single targetType, so a later
     * searchDevices can still start with just that type. Posting state 0 makes StatusCallback
     * receive the disconnect string.
     */
    public synchronized void closeConnection() {
        Logger.info(logTag, "执行close mBluetoothGatt");
        stopScanner();
        try {
            this.targetAddress = null;
            this.state = BluetoothProfile.STATE_DISCONNECTED;
            targetTypes.clear();
            this.stateHandler.sendEmptyMessage(this.state);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.targetAddress = null;
            this.state = BluetoothProfile.STATE_DISCONNECTED;
            this.stateHandler.sendEmptyMessage(this.state);
        }
    }

    public int getState() {
        return this.state;
    }


    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void setJsonCallback(JsonCallback jsonCallback) {
        this.jsonCallback = jsonCallback;
    }

    public void setTargetType(BleDevice.DeviceType targetType) {
        this.targetType = targetType;
    }

    /**
     * Duplicates are kept. closeConnection empties the list, so listed types must be added again
     * before each search.
     */
    public void addTargetType(BleDevice.DeviceType targetType) {
        this.targetTypes.add(targetType);
    }

    public interface StatusCallback {
        void onStatus(String status);
    }

    public interface JsonCallback {
        void onResult(JSONObject jsonObject);
    }
}
