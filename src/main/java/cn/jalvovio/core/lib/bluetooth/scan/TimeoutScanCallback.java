/*
 * Base for BLE scan callbacks that end themselves after a delay. startTimeout posts a task on the
 * main thread that stops the scan with this callback and then calls onTimeout. The manager must be
 * set through setBluetoothManager before that task runs.
 */
package cn.jalvovio.core.lib.bluetooth.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jalvovio.core.lib.bluetooth.BluetoothManager;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class TimeoutScanCallback implements BluetoothAdapter.LeScanCallback {

    //超时时间 毫秒
    protected long timeoutMillis;

    /**
     * Bound to the main looper, so onTimeout always runs on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    protected BluetoothManager bluetooth;

    public TimeoutScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public TimeoutScanCallback setBluetoothManager(BluetoothManager bt) {
        this.bluetooth = bt;
        return this;
    }

    //当扫描超时时的处理
    public abstract void onTimeout();

    public void startTimeout() {
        // A zero or negative timeout schedules nothing, so the scan then runs until stopped
        // elsewhere.
        if (timeoutMillis <= 0) {
            return;
        }
        // Clears any earlier post, so calling startTimeout again restarts the countdown.
        cancelTimeout();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetooth.stopScan((BluetoothAdapter.LeScanCallback) TimeoutScanCallback.this);
                onTimeout();
            }
        }, timeoutMillis);
    }

    public void cancelTimeout() {
        // Each instance owns its handler, so this removes only this callback's pending timeout.
        handler.removeCallbacksAndMessages(null);
    }

}
