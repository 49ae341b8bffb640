package com.minofen.statisticslib.core;

import android.os.Handler;
import android.os.Looper;

/**
 * StaticsManager's upload timer: after start(delay) it asks the manager to send its logs every
 * delay milliseconds on the main looper, until stop().
 */
public class StatiPollMgr {

    private final StaticsManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delayMillis;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            manager.onScheduleTimeOut();
            handler.postDelayed(this, delayMillis);
        }
    };

    public StatiPollMgr(StaticsManager manager) {
        this.manager = manager;
    }

    /** Replaces any running schedule. */
    public void start(long delayMillis) {
        this.delayMillis = delayMillis;
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, delayMillis);
    }

    public void stop() {
        handler.removeCallbacks(poll);
    }
}
