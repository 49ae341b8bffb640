// Stand-in for the VTrump BLE body-scale SDK, which no registry serves. It scans for no real device here:
// starting it tells the listener it is ready, and no scale is ever found.
package com.vtrump.vtble;

import org.json.JSONObject;

/** A body scale: it takes the user's data for its body-fat sums and reports readings to its listener. */
public class VTDeviceScale extends VTDevice {

    private VTDeviceScaleListener listener;
    private JSONObject userInfo;

    public void setScaleDataListener(VTDeviceScaleListener listener) {
        this.listener = listener;
    }

    public void setmUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    /** Told of the scale's readings and signal strength. */
    public static class VTDeviceScaleListener {

        public void onDataAvailable(String data) {
        }

        public void onRssiReceived(int rssi) {
        }
    }
}
