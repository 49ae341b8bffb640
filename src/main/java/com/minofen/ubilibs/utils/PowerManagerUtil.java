package com.minofen.ubilibs.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 行程采集期间持有的唤醒锁
 */
public class PowerManagerUtil {
    private static final PowerManagerUtil INSTANCE = new PowerManagerUtil();
    private PowerManager.WakeLock wakeLock;

    public static PowerManagerUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "zaubi:location");
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
