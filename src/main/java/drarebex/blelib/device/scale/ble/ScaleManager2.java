/*
 * A process-wide singleton that wraps one ScaleConnector and fans its events out to registered
 * listeners. initialize wires the connector's status strings to boolean StatusListener calls. It
 * passes each decoded JSON reading to every DataListener and also sends it as an ACTION_DATA
 * broadcast. connect, startScan, disconnect and getState delegate straight to the connector, so
 * initialize must come first.
 */
package drarebex.blelib.device.scale.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import drarebex.blelib.model.BleDevice;

public class ScaleManager2 {

    private static ScaleManager2 instance;
    ScaleConnector connector = new ScaleConnector();

    /**
     * Synchronized so concurrent first calls still produce a single instance, and with it a single
     * ScaleConnector.
     */
    public static synchronized ScaleManager2 getInstance(){
        if (instance == null) {
            instance = new ScaleManager2();
        }
        return instance;
    }

    public interface StatusListener{
        void onStatus(boolean isConnected);
    }
    public interface DataListener {
        void onData(JSONObject json);
    }

    ArrayList<StatusListener> statusListeners = new ArrayList<>();
    ArrayList<DataListener> dataListeners = new ArrayList<>();

    /**
     * The callbacks capture this context and use it for every later broadcast, so an application
     * context is the one to pass. Calling it again replaces both connector callbacks.
     */
    public void initialize(Context context) {
        this.connector.initialize(context);
        this.connector.setStatusCallback(new ScaleConnector.StatusCallback() {
            @Override
            public void onStatus(String status) {
                // "result-status-connect" splits into ["result", "status", "connect"], so index 2
                // decides true or false. Other strings are ignored.
                String[] split = status.split("-");
                if (split[1].equals("status")) {
                    switch (split[2]){
                        case "disconnect":
                            if (getInstance().statusListeners.size() > 0) {
                                for (StatusListener listener: getInstance().statusListeners) {
                                    listener.onStatus(false);
                                }
                            }
                            break;
                        case "connect":
                            if (getInstance().statusListeners.size() > 0) {
                                for (StatusListener listener: getInstance().statusListeners) {
                                    listener.onStatus(true);
                                }
                            }
                            break;
                    }
                }
            }
        });
        this.connector.setDataCallback(new ScaleConnector.JsonCallback() {
            @Override
            public void onData(JSONObject json) {
                // Listeners run on the main thread, because dataHandler in the connector posts
                // there.
                for (DataListener listener: dataListeners) {
                        listener.onData(json);
                }

                final Intent intent = new Intent(ACTION_DATA);
                // setPackage restricts delivery of the broadcast to receivers in this
                // application's own package.
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_DATA, json);
                if (connector != null) {
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    public void addStatusListener(StatusListener statusListener) {
        // No duplicate check: adding the same listener twice makes it get each status twice.
        statusListeners.add(statusListener);
    }

    public void addDataListener(DataListener dataListener) {
        dataListeners.add(dataListener);
    }

    public void setDeviceType(BleDevice.DeviceType deviceType) {
        this.connector.setDeviceType(deviceType);
    }

    public boolean connect(final String address) {

        if (this.connector == null) return false;
        return this.connector.connect(address);
    }

    public int getState() {

        if (this.connector == null) return BluetoothGatt.STATE_DISCONNECTED;
        return this.connector.getState();
    }

    public boolean disconnect() {

        if (this.connector == null) return false;
        this.connector.close();
        return true;
    }

    /**
     * Does nothing unless setDeviceType was called first, because connectByDeviceType needs a
     * device type.
     */
    public void startScan() {
        this.connector.connectByDeviceType();
    }

    /*******************************************************************************************************************
     *
     * public_static_terms
     *
     ******************************************************************************************************************/
    public final static String ACTION_DATA = "cn.drarebex.ble.sdk.ACTION_DATA";
    public final static String EXTRA_DATA = "cn.drarebex.ble.sdk.EXTRA_DATA";
}
