/*
 * Runs a subclass's excute once on start and then repeatedly on a timer driven by a Handler on the
 * main looper. start records the cycle, runs excute, clears pending ticks and posts a delayed
 * MSG_TIMEOUT message that carries this instance. When the message arrives, the handler calls
 * onTimeOut, which runs excute again, adjusts the cycle with checkDateChanging and reposts the
 * message. Polling therefore goes on until stop removes the pending messages. The delay always
 * comes from mCardiacCycle, which equals mDefaultCycle except during hour 23.
 */
package com.minofen.ubilibs.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class PollingMgr {
    private static final String LOG_TAG = "PollingMgr";
    private static final int MSG_TIMEOUT = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay in ms before the next tick. It may be shortened during hour 23 and is reset to
     * mDefaultCycle afterwards.
     */
    private long mCardiacCycle;
    private long mDefaultCycle;
    /**
     * Each calling thread gets its own Handler, but every one posts to the main looper, so ticks
     * always run on the main thread. start and stop must be called from the same thread, or stop
     * reaches a different Handler and removes nothing.
     */
    private static final ThreadLocal<Handler> sPrivateHandler = new ThreadLocal<Handler>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public Handler initialValue() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16045, new Class[0], Handler.class);
            return proxyResult.isSupported ? (Handler) proxyResult.result : new Handler(Looper.getMainLooper()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleMessage(Message message) {
                    PollingMgr pollingMgr;
                    // Messages other than MSG_TIMEOUT are ignored.
                    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 16046, new Class[]{Message.class}, Void.TYPE).isSupported || message.what != MSG_TIMEOUT) {
                        return;
                    }
                    try {
                        // message.obj is the instance that posted the tick. After running it, the
                        // handler reposts that same instance with the possibly adjusted cycle,
                        // which keeps the loop alive.
                        if ((pollingMgr = (PollingMgr) message.obj) != null) {
                            pollingMgr.onTimeOut();
                            pollingMgr.checkDateChanging();
                            sendMessageDelayed(obtainMessage(MSG_TIMEOUT, pollingMgr), pollingMgr.mCardiacCycle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    };

    /**
     * The work run once at start and on every tick; reStartMqtt catches and prints any exception
     * it throws.
     */
    public abstract void excute();

    public void start(long cycle) {
        if (PatchProxy.proxy(new Object[]{new Long(cycle)}, this, changeQuickRedirect, false, 16039, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            reStartMqtt();
            this.mDefaultCycle = cycle;
            this.mCardiacCycle = cycle;
            // Applies the hour-23 shortening before the first delay is posted.
            checkDateChanging();
            if (sPrivateHandler != null) {
                // Clearing pending ticks keeps repeated start calls from running parallel loops.
                // removeMessages removes every MSG_TIMEOUT on this thread's handler, including
                // ticks of other instances started from the same thread.
                sPrivateHandler.get().removeMessages(MSG_TIMEOUT);
            }
            loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates both cycles without reposting, so the tick already queued keeps its old delay and
     * the new value applies from the next repost.
     */
    public void setTime(long cycle) {
        this.mDefaultCycle = cycle;
        this.mCardiacCycle = this.mDefaultCycle;
    }

    private void reStartMqtt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            excute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (sPrivateHandler != null) {
                sPrivateHandler.get().removeMessages(MSG_TIMEOUT);
                // removeCallbacksAndMessages(null) clears everything queued on this handler,
                // including work of any other instance that shares it.
                sPrivateHandler.get().removeCallbacksAndMessages((Object) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Message message = sPrivateHandler.get().obtainMessage(MSG_TIMEOUT, this);
            sPrivateHandler.get().sendMessageDelayed(message, this.mCardiacCycle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTimeOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            reStartMqtt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // In the last hour of the day, shorten the cycle so the next tick falls just after midnight.
    private void checkDateChanging() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Time time = new Time();
        time.setToNow();
        int hour = time.hour;
        int minute = time.minute;
        if (hour == 23) {
            // At 23:40 the delay is (61 - 40) × 60 × 1000 = 1,260,000 ms, or 21 minutes, which
            // lands at about 00:01; it replaces the cycle only if it is shorter.
            long delay = (long) ((61 - minute) * 60 * 1000);
            if (delay < this.mCardiacCycle) {
                this.mCardiacCycle = delay;
            }
        } else if (this.mCardiacCycle != this.mDefaultCycle) {
            this.mCardiacCycle = this.mDefaultCycle;
        }
    }
}
