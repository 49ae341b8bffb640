package com.minofen.scancode.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面无操作五分钟后关闭，免得相机一直开着。
 */
public class InactivityTimer {

    static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean running;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts (or restarts) the countdown.
     */
    public synchronized void start() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        running = true;
    }

    /**
     * Something happened on the screen: the countdown begins again if it runs.
     */
    public synchronized void onActivity() {
        if (running) {
            start();
        }
    }

    public synchronized void cancel() {
        handler.removeCallbacks(finishTask);
        running = false;
    }

    public void shutdown() {
        cancel();
    }
}
