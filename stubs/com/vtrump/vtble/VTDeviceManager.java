// Stand-in for the VTrump BLE body-scale SDK, which no registry serves. It scans for no real device here:
// starting it tells the listener it is ready, and no scale is ever found.
package com.vtrump.vtble;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class VTDeviceManager {

    private static final VTDeviceManager INSTANCE = new VTDeviceManager();

    private VTDeviceManagerListener listener;
    private String key;
    private final List<VTModelIdentifier> scanned = new ArrayList<>();
    private boolean started;

    public static VTDeviceManager getInstance() {
        return INSTANCE;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDeviceManagerListener(VTDeviceManagerListener listener) {
        this.listener = listener;
    }

    public void startBle(Context context) {
        started = true;
        if (listener != null) {
            listener.onInited();
        }
    }

    public void startScan(int timeoutSeconds, ArrayList<VTModelIdentifier> models) {
        scanned.clear();
        if (started && models != null) {
            scanned.addAll(models);
        }
    }

    public void releaseBleManager() {
        started = false;
        scanned.clear();
        listener = null;
    }

    /** Told of the devices that scans find and of their connections. */
    public interface VTDeviceManagerListener {

        void onInited();

        void onDeviceDiscovered(VTDevice device);

        void onDeviceAdvDiscovered(VTDevice device);

        void onDeviceAdvDisappeared(VTDevice device);

        void onDeviceConnected(VTDevice device);

        void onDeviceDisconnected(VTDevice device);

        void onDeviceServiceDiscovered(VTDevice device);

        void onDevicePaired(VTDevice device);
    }
}
