/*
 * Runs a single shared device-ID scanner. connect builds the scanner on first use, registering a
 * ConnectorCallback tied to the caller's listener, and then configures and starts it.
 * ConnectorCallback stops the same static scanner once an ID is found.
 */
package cn.jalvovio.core.lib.scan;

import android.content.Context;

import cn.jalvovio.core.lib.bluetooth.logging.Logger2;
import cn.jalvovio.lib.listeners.ScanDeviceNoListener;
import com.scansdk.core.client.DeviceIdScanner;

public class DeviceConnector {
    /**
     * Shared with ConnectorCallback, which stops it after a successful read.
     */
    static DeviceIdScanner client;
    private static DeviceConnector instance;

    /**
     * The simple class name, "DeviceConnector". ConnectorCallback also logs under this tag.
     */
    final String tag = getClass().getSimpleName();

    private DeviceConnector() {

    }

    public static synchronized DeviceConnector getInstance() {
        if (instance == null) {
            instance = new DeviceConnector();
        }

        // Every call clears the scanner, so the next connect builds a new one and registers a new
        // callback with that call's listener.
        client = null;

        return instance;
    }

    private void startScan(ScanDeviceNoListener listener) {
        client = new DeviceIdScanner();
        client.init();
        client.setCallback(new ConnectorCallback(this, listener));
    }

    /**
     * Only a new scanner gets the listener passed here. A repeat call on an existing scanner
     * reconfigures and restarts it, but results still go to the first listener.
     */
    public void connect(Context context, String key, String ticket, String useFlag, ScanDeviceNoListener listener) {
        Logger2.info(tag, "connectionTask====" + client);
        if (client == null) {
            startScan(listener);
        }
        client.configure(key, ticket, useFlag, context);
        client.start();
    }
}
