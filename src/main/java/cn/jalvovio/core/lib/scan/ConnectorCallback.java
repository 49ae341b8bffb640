/*
 * Turns scanner callbacks into listener calls: a failure becomes an error with code 0, and a
 * non-empty device ID goes to the listener and then stops the scanner that DeviceConnector shares.
 */
package cn.jalvovio.core.lib.scan;

import android.text.TextUtils;

import cn.jalvovio.core.lib.bluetooth.logging.Logger2;
import cn.jalvovio.lib.listeners.ScanDeviceNoListener;
import com.scansdk.core.callback.DeviceIdCallback;

class ConnectorCallback implements DeviceIdCallback {
    final DeviceConnector owner;
    final ScanDeviceNoListener listener;

    ConnectorCallback(DeviceConnector owner, ScanDeviceNoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        Logger2.info(owner.tag, "onFailure====");
        listener.onError(0, "扫描失败");
    }

    @Override
    public void onDeviceId(String deviceId) {
        Logger2.info(owner.tag, "hiPeeDeviceId====" + deviceId);
        // TextUtils.isEmpty is true for both null and "", so those IDs are ignored: no listener
        // call and the scanner keeps running.
        if (!TextUtils.isEmpty(deviceId)) {
            listener.onScanResult(deviceId);
            // The null check is needed because getInstance can clear the shared scanner before a
            // late callback arrives.
            if (DeviceConnector.client != null) {
                DeviceConnector.client.stop();
            }

        }
    }
}
