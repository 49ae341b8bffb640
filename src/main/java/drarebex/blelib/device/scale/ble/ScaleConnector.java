/*
 * Turns scale advertisements found by a Bluetooth scan into JSON readings and keeps a
 * countdown-driven connected/disconnected status. initialize must run first: it gets the adapter
 * and builds the scanner, whose callback checks each result against the target address or device
 * type, verifies a checksum and posts the decoded reading to dataHandler. connect or
 * connectByDeviceType arm the countdown and start the timers. The once-a-second tick calls close
 * when no matching result has reset the countdown in time. Status changes go through statusHandler
 * as BluetoothGatt state codes.
 */
package drarebex.blelib.device.scale.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.BleScan;
import drarebex.blelib.scan.SSBleScanCallback;
import drarebex.blelib.utils.BleLogger;

public class ScaleConnector {
    private static final String TAG = "b";

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    private BleDevice.DeviceType deviceType;

    BleScan scanner;

    String emptyText = "";

    /*******************************************************************************************************************
     *
     * private_members
     *
     *******************************************************************************************************************/
    private String address;
    private int state;

    private long timeout = 10 * 1000;
    /**
     * Static, so every ScaleConnector shares this timer and secondaryTimer, and starting timers on
     * one instance cancels those of another.
     */
    public static Timer tickTimer;

    /**
     * Seconds of silence left before close, read and written under the instance lock by both the
     * scan callback and the tick task; set to 10 on connect and reset to 5 on each matching
     * reading.
     */
    private int countdown = 0;
    public static Timer secondaryTimer;


    public interface StatusCallback {
        void onStatus(String statusString);
    }

    StatusCallback statusCallback = null;

    public interface JsonCallback {
        void onData(JSONObject json);
    }

    JsonCallback dataCallback = null;


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object. It maps the state code in msg.what to a dash-separated status string whose
     * third part is "connect" or "disconnect"; callers split on dashes.
     */
    Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothGatt.STATE_DISCONNECTED:
                    if (statusCallback == null) return;
                    statusCallback.onStatus("result-status-disconnect");
                    break;
                case BluetoothGatt.STATE_CONNECTED:
                    if (statusCallback == null) return;
                    statusCallback.onStatus("result-status-connect");
                    break;
            }
        }
    };
    /**
     * Delivers decoded readings on the main thread, checking dataCallback when the message is
     * handled rather than when it is sent.
     */
    final Handler dataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if( dataCallback != null) {
                dataCallback.onData((JSONObject)msg.obj);
            }
        }
    };

    /*******************************************************************************************************************
     *
     * public_methods
     *
     ******************************************************************************************************************/
    public void setDataCallback(JsonCallback callback) {
        this.dataCallback = callback;
    }
    public void setStatusCallback(StatusCallback callback) { this.statusCallback = callback; }

    public void setDeviceType(BleDevice.DeviceType type) {
        this.deviceType = type;
    }

    /**
     * Starts the watch without an address, so matching relies on deviceType alone. With no device
     * type set, it neither starts timers nor reports a status.
     */
    public boolean connectByDeviceType() {
        if (this.deviceType != null) {
            countdown = 10;
            startTimers();
            // Connected is reported as soon as the timers start, before any reading from the scale
            // has been received.
            state = BluetoothGatt.STATE_CONNECTED;
            statusHandler.sendEmptyMessage(state);
        }
        return false;
    }

    /**
     * Must be called before connect, which refuses to run while bluetoothAdapter is null. The
     * BluetoothManager is kept across repeated calls, but each call builds a new scanner.
     */
    public boolean initialize(Context context) {

        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (this.bluetoothManager == null) {
                BleLogger.error(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        if (this.bluetoothAdapter == null) {
            BleLogger.error(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        scanner = BleScan.newInstance(new SSBleScanCallback() {
            @Override
            public void onScanResult(BleDevice bleDevice) {
                // A result matches when its device type equals deviceType or its address equals
                // the stored address, compared case-insensitively.
                if (address == null && deviceType == null) return;
                if (deviceType == bleDevice.getDeviceType() || bleDevice.getBluetoothDevice().getAddress().equalsIgnoreCase(address)) {
                    synchronized (ScaleConnector.this) {
                        // Any matching result, even one that later fails the length or checksum
                        // test, keeps the connection alive.
                        countdown = 5;
                    }

                    String data = bleDevice.getManuData()[1];
                    // The hex string needs at least seven bytes (14 characters). Fields are read
                    // from the front and the checksum from the end, so longer strings still parse.
                    if (data.length() < 14) return;

                    // The last byte is an 8-bit sum of all preceding bytes
                    byte checksum = 0;
                    for (int i = 0; i < data.length() - 2; i += 2) {
                        checksum += Integer.valueOf(data.substring(i, i+2), 16);
                    }

                    String expectChecksum = data.substring(data.length() - 2, data.length());
                    if (checksum != (byte)Integer.parseInt(expectChecksum, 16)  ) return;

                    JSONObject json = new JSONObject();
                    // For "0103E801F4A182" this gives division "1", Weight 1000.0 as a float,
                    // ZuKang 500, IfStable true because character 10 is "A", and unit 1 from
                    // character 11.
                    json.put("division", ""+Integer.valueOf(data.substring(0, 2), 16));
                    json.put("Weight", 1f * Integer.valueOf(data.substring(2, 6), 16));
                    json.put("ZuKang", Integer.valueOf(data.substring(6, 10), 16));
                    json.put("IfStable", data.substring(10,11).equals("A"));
                    json.put("unit", Integer.valueOf(data.substring(11, 12), 16));

                    Message message = new Message();
                    message.obj = json;
                    dataHandler.sendMessage(message);

                }
            }
        }).setSleepTime(1).setScanTime(30);
        scanner.setBroad(true);

        return true;
    }

    /**
     * Synchronized with the countdown updates. It records the address the scan callback matches
     * and gives the scale ten ticks to produce a reading.
     */
    public synchronized boolean connect(final String address) {

        if (address == null) return false;

        if (this.bluetoothAdapter == null || address == null) {
            BleLogger.warn(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        this.address = address;
        countdown = 10;

        startTimers();
        state = BluetoothGatt.STATE_CONNECTED;
        statusHandler.sendEmptyMessage(state);
        return true;
    }

    /**
     * Calls stopTimers first, so repeated calls never leave two tick tasks running. Note that this
     * also destroys the scanner before periodScan restarts it.
     */
    public void startTimers() {
        stopTimers();

        tickTimer = new Timer();
        secondaryTimer = new Timer();

        if (scanner != null)
            scanner.periodScan(30000, 500);
        tickTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once. From 10 the countdown reaches -1 after eleven
                // ticks, so close fires about 11 seconds after connect with no matching results,
                // or about 6 seconds after the last one.
                boolean expired;
                synchronized (ScaleConnector.this) {
                    expired = countdown < 0;
                    countdown--;
                }
                if (expired) {
                    // close runs on the Timer thread, and its stopTimers cancels this timer from
                    // inside its own task.
                    close();
                }
            }
        }, 0, 1000);
    }

    /**
     * Cancels both shared timers and nulls them so a later stop is a no-op. It also destroys the
     * scanner, so no further readings arrive until startTimers runs again.
     */
    public void stopTimers() {

        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (secondaryTimer != null) {
            secondaryTimer.cancel();
            secondaryTimer = null;
        }

        if (scanner != null) {
            scanner.destroy();
        }
    }

    public void close() {
        BleLogger.info(TAG, "执行close mBluetoothGatt");

        stopTimers();

        // With the address cleared, later scan results match only through deviceType.
        this.address = null;
        this.state = BluetoothGatt.STATE_DISCONNECTED;

        statusHandler.sendEmptyMessage(state);
    }

    public int getState() {
        return state;
    }

}
