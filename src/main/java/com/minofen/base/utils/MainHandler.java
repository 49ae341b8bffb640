package com.minofen.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 的入口，与 ThreadUtils 共用同一个 Handler。
 */
public class MainHandler {

    public static Handler getInstance() {
        return ThreadUtils.getMainHandler();
    }

    public static Handler getHandler() {
        return ThreadUtils.getMainHandler();
    }

    public static void post(Runnable runnable) {
        ThreadUtils.getMainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.getMainHandler().postDelayed(runnable, delayMillis);
    }

    /** 已在主线程时直接执行，否则投递到主线程 */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
