/*
 * Shows short toast messages on the main thread and suppresses a repeat of the same text within
 * toastIntervalMillis. showToast shows a plain system Toast, and only when AppEnv.debugMode is
 * set. showToastWithFallback, which showToastRes also goes through, skips empty text, centers the
 * toast, and hands the text to EToast2 when the app's notifications are disabled. Both paths post
 * to ThreadUtils.getMainHandler() and share lastToastTime and lastToastText, so text shown by
 * either suppresses the same text from the other. On API 24 and 25, the toast's internal handler
 * is swapped by reflection for a wrapper that drops WindowManager.BadTokenException.
 */
package com.minofen.base.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mic.etoast2.EToast2;

import java.lang.reflect.Field;

public class ToastUtils {

    /**
     * Time the last toast was shown. The gap check uses a strict >, so the same text exactly 2000
     * ms later is still dropped.
     */
    private static volatile long lastToastTime = 0;
    /**
     * Starts empty and is compared with equals, so the first message of any text shows at once.
     */
    private static volatile String lastToastText = "";
    private static int toastIntervalMillis = 2000;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(final String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 885, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{msg}, null, changeQuickRedirect, true, 885, new Class[]{String.class}, Void.TYPE);
        } else {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // When PatchProxy reports a redirect for this runnable, the dispatched call
                    // replaces the toast logic.
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 889, new Class[0], Void.TYPE))
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 889, new Class[0], Void.TYPE);
                    else {
                        if (AppEnv.debugMode) {
                            long now = System.currentTimeMillis();
                            // A different text always shows at once, while identical text shows
                            // only after more than toastIntervalMillis.
                            if ((now - lastToastTime > toastIntervalMillis) || !lastToastText.equals(msg)) {
                                try {
                                    Toast.makeText(AppEnv.context, msg, Toast.LENGTH_SHORT).show();
                                    // Recorded only after show() returns, so a toast that threw
                                    // doesn't suppress the next attempt with the same text.
                                    lastToastTime = now;
                                    lastToastText = msg;
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 系统Toast失效时, 改用自定义Toast
     */
    public static void showToastWithFallback(final String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 886, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{msg}, null, changeQuickRedirect, true, 886, new Class[]{String.class}, Void.TYPE);
        } else {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 890, new Class[0], Void.TYPE))
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 890, new Class[0], Void.TYPE);
                    else {
                        long now = System.currentTimeMillis();
                        // Empty or null text is dropped before the throttle, so it never updates
                        // lastToastTime.
                        if (TextUtils.isEmpty(msg)) {
                            return;
                        }
                        if ((now - lastToastTime > toastIntervalMillis) || (!msg.equals(lastToastText))) {
                            try {
                                // When the app's notifications are disabled, the message is passed
                                // to EToast2 instead of a system Toast.
                                if (NotificationManagerCompat.from(AppEnv.context).areNotificationsEnabled()) {
                                    Toast toast = Toast.makeText(AppEnv.context, msg, Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    // Only on API 24 and 25 is the toast's internal handler
                                    // replaced before show().
                                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                        fixToastHandler(toast);
                                    }
                                    toast.show();
                                } else {
                                    EToast2.makeText(AppEnv.context, msg, EToast2.LENGTH_SHORT).show();
                                }
                                // The time and text are recorded for both branches, so the EToast2
                                // path is throttled the same way.
                                lastToastTime = now;
                                lastToastText = msg;
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }


    public static void showToastRes(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, null, changeQuickRedirect, true, 887, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{resId}, null, changeQuickRedirect, true, 887, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // getString runs on the calling thread; the resolved text then takes the fallback path
            // with its empty check and throttle.
            showToastWithFallback(AppEnv.context.getString(resId));
        }
    }

    public static void fixToastHandler(Toast toast) {
        if (PatchProxy.isSupport(new Object[]{toast}, null, changeQuickRedirect, true, 888, new Class[]{Toast.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{toast}, null, changeQuickRedirect, true, 888, new Class[]{Toast.class}, Void.TYPE);
        } else {
            try {
                // Reads Toast's private mTN object and then its mHandler field by name. If either
                // field is missing, the error is printed and the toast keeps its own handler.
                Field tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                Object tn = tnField.get(toast);
                Field handlerField = tn.getClass().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                Handler handler = (Handler) handlerField.get(tn);
                // The replacement is created inside the main-handler runnable, so its no-argument
                // Handler constructor binds it to that thread's looper.
                handlerField.set(tn, new SafeHandler(handler));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps another Handler and forwards each message it receives to it.
     */
    private static class SafeHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The original handler from the toast. Its handleMessage is called directly rather than
         * through its own queue.
         */
        private Handler wrappedHandler;

        public SafeHandler(Handler wrappeHandler) {
            this.wrappedHandler = wrappeHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 891, new Class[]{Message.class}, Void.TYPE))
                PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 891, new Class[]{Message.class}, Void.TYPE);
            else {
                try {
                    // Only WindowManager.BadTokenException is swallowed; any other exception from
                    // the wrapped handler still propagates.
                    wrappedHandler.handleMessage(msg);
                } catch (WindowManager.BadTokenException e) {
                }
            }
        }
    }
}
