// Stand-in for the device-id scanner SDK (com.scansdk), which no registry serves. There is no scanner
// here: starting a scan reports a failure to the callback, on the main thread.
package com.scansdk.core.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.scansdk.core.callback.DeviceIdCallback;

public class DeviceIdScanner {

    private DeviceIdCallback callback;
    private boolean running;

    public void init() {
        running = false;
    }

    public void setCallback(DeviceIdCallback callback) {
        this.callback = callback;
    }

    public void configure(String key, String ticket, String useFlag, Context context) {

    }

    public void start() {
        running = true;
        final DeviceIdCallback target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (running && target != null) {
                    running = false;
                    target.onFailure();
                }
            }
        });
    }

    public void stop() {
        running = false;
    }
}
