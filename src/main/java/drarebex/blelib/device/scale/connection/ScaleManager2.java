/*
 * Sits between the app and ScaleConnector. init(context) sets up Bluetooth on the connector and
 * installs two callbacks, after which connect or startScan begin scanning. Status strings from the
 * connector become true or false for each StatusListener. Each parsed reading goes to every
 * DataListener and is then broadcast as an intent limited to the app's own package. Status is
 * fanned out to the listeners of the getInstance() object, while data uses this object's own list,
 * so a separately constructed ScaleManager2 passes status to the shared instance's listeners, not
 * its own.
 */
package drarebex.blelib.device.scale.connection;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import drarebex.blelib.model.BleDevice;

public class ScaleManager2 {
    ScaleConnector connector;

    ArrayList<StatusListener> statusListeners;

    ArrayList<DataListener> dataListeners;

    /**
     * Lazily creates one shared instance; synchronized so concurrent first calls build only one.
     * The constructor stays public, so other instances can still exist.
     */
    public static synchronized ScaleManager2 getInstance() {
        if (instance == null) {
            instance = new ScaleManager2();
        }
        return instance;
    }

    private static ScaleManager2 instance;

    public ScaleManager2() {
        this.connector = new ScaleConnector();
        this.statusListeners = new ArrayList<>();
        this.dataListeners = new ArrayList<>();
    }

    public void setDeviceType(BleDevice.DeviceType type) {
        this.connector.setTargetType(type);
    }

    public void addDeviceType(BleDevice.DeviceType type) {
        this.connector.addTargetType(type);
    }

    /**
     * Callbacks are installed even when initBluetooth returns false; in that case connect later
     * returns false.
     */
    public void init(final Context context) {
        this.connector.initBluetooth(context);
        this.connector.setStatusCallback(new ScaleConnector.StatusCallback() {
            @Override
            public void onStatus(String action) {
                // The connector sends "result-status-connect" or "result-status-disconnect".
                // Splitting on '-' puts "status" at index 1 and the state at index 2.
                String[] actions = action.split("-");
                if (actions[1].equals("status")) {
                    switch (actions[2]) {
                        case "disconnect":
                            if (ScaleManager2.getInstance().statusListeners.size() > 0) {
                                // The try wraps the whole loop, so a listener that throws stops
                                // the rest from hearing this change; the exception is only
                                // printed.
                                try {
                                    for (StatusListener statusListener : ScaleManager2.getInstance().statusListeners) {
                                        statusListener.onStatusChanged(false);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            break;
                        case "connect":
                            if (ScaleManager2.getInstance().statusListeners.size() > 0) {
                                try {
                                    for (StatusListener statusListener : ScaleManager2.getInstance().statusListeners) {
                                        statusListener.onStatusChanged(true);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            }
        });
        this.connector.setJsonCallback(new ScaleConnector.JsonCallback() {
            @Override
            public void onResult(JSONObject data) {
                try {
                    // Listeners are called before the broadcast. A listener that throws skips the
                    // remaining listeners but not the broadcast.
                    for (DataListener dataListener : dataListeners) {
                        dataListener.onData(data);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                final Intent intent = new Intent("cn.drarebex.ble.sdk.ACTION_DATA");
                // setPackage keeps the broadcast inside the app's own package.
                intent.setPackage(context.getPackageName());
                intent.putExtra("cn.drarebex.ble.sdk.EXTRA_DATA", data);
                if (connector != null)
                    context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Returns 0 (disconnected) or 2 (connected), as set by ScaleConnector.
     */
    public int getConnectionState() {
        if (connector == null) return 0;
        return connector.getState();
    }

    /**
     * true means scanning started for that address, not that a reading has arrived.
     */
    public boolean connect(String address) {
        if (connector == null) {
            return false;
        }
        return connector.connectToAddress(address);
    }

    public boolean disconnect() {
        if (connector == null) {
            return false;
        }
        this.connector.closeConnection();
        return true;
    }

    /**
     * The connector's return value is dropped; scanning begins only if a device type was set.
     */
    public void startScan() {
        this.connector.searchDevices();
    }

    /**
     * There is no duplicate check, so a listener added twice receives each event twice.
     */
    public void addStatusListener(StatusListener statusListener) {
        this.statusListeners.add(statusListener);
    }

    public void addDataListener(DataListener dataListener) {
        this.dataListeners.add(dataListener);
    }

    /**
     * 连接状态变化时的回调
     */
    public interface StatusListener {
        void onStatusChanged(boolean status);
    }

    /**
     * 接收到数据时的回调
     */
    public interface DataListener {
        void onData(JSONObject json);
    }
}
