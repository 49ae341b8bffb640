/*
 * Shows short toasts on the main thread by posting each request to ThreadUtils' main handler, so
 * callers may be on any thread. Both show methods share lastToastTime and lastToastMessage, which
 * suppress an identical message repeated within minToastInterval milliseconds, while a different
 * message always shows. showToast resolves a string resource and passes it on to
 * showToastIfNotEmpty.
 */
package com.minofen.base.utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast
 */
public class ToastUtil {

    /**
     * Updated after each toast that is shown, and read by both show methods to decide on
     * suppression.
     */
    private static volatile long lastToastTime = 0;
    private static volatile String lastToastMessage = "";
    private static int minToastInterval = 100;

    /**
     * 显示吐司通知
     */
    public static void showToast(int resId) {
        showToastIfNotEmpty(AppUtil.context.getString(resId));
    }

    /**
     * 显示吐司通知, 仅在调试模式下显示
     */
    public static void showToastThrottled(final String message) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!AppUtil.debug) {
                    return;
                }
                long currTime = System.currentTimeMillis();
                // Runs only in debug builds; the same text posted 50 ms after it was shown is
                // dropped, but after 150 ms it shows again.
                if (currTime - lastToastTime > minToastInterval || !lastToastMessage.equals(message)) {
                    Toast.makeText(AppUtil.context, message, Toast.LENGTH_SHORT).show();
                    lastToastTime = currTime;
                    lastToastMessage = message;
                }
            }
        });
    }

    /**
     * 显示吐司通知
     *
     * @param message 如果字符串为空或null则不显示
     */
    public static void showToastIfNotEmpty(final String message) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                long currTime = System.currentTimeMillis();
                // Empty or null messages are dropped before the repeat check.
                if (!TextUtils.isEmpty(message) && (currTime - lastToastTime > minToastInterval || !message.equals(lastToastMessage))) {
                    Toast.makeText(AppUtil.context, message, Toast.LENGTH_SHORT).show();
                    lastToastTime = currTime;
                    lastToastMessage = message;
                }
            }
        });
    }

}
