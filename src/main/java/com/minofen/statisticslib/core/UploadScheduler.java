/*
 * Runs a repeating upload timer on the main looper. start stores the base delay, applies the
 * late-evening adjustment, cancels any pending tick and posts a delayed message of type 1 carrying
 * this scheduler. When that message arrives, the handler calls upload
 * (AgentImpl.onScheduleTimeOut), recomputes the delay and posts the next tick, so the cycle runs
 * until cancelUpload removes the pending message.
 */
package com.minofen.statisticslib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

/**
 * Schedules periodic log uploads on the main looper.
 */
public class UploadScheduler {

    /**
     * Each thread that calls get gets its own Handler, all bound to the main looper;
     * removeMessages only sees messages posted through the same Handler.
     */
    private static final ThreadLocal<Handler> handlerHolder = new ThreadLocal<Handler>() {
        protected Handler createHandler() {
            return new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        UploadScheduler agent = (UploadScheduler) msg.obj;
                        if (null != agent) {
                            agent.upload();
                            // The delay is recomputed before the next tick, so the 23:00
                            // adjustment applies to every tick, not just the first.
                            agent.computeDelay();
                            agent.scheduleUpload();
                        }
                    }

                }
            };
        }

        @Override
        protected Handler initialValue() {
            return this.createHandler();
        }
    };

    private long delayMillis;

    private long lastDelay;
    private static  final String TAG= "";
    private AgentImpl uploader;

    public UploadScheduler(AgentImpl uploader) {
        this.uploader = uploader;
    }


    private void scheduleUpload() {
        Message m = this.handlerHolder.get().obtainMessage(1, this);
        this.handlerHolder.get().sendMessageDelayed(m, this.delayMillis);
        Log.d(TAG,"send msg to upload");
    }

    /**
     * During hour 23 the delay is capped to reach about one minute past midnight. At 23:58 with
     * 300000 ms, 60000 × (61 − 58) = 180000 ms is smaller and is used; at 23:40 the value of
     * 1260000 ms is larger, so 300000 stays.
     */
    private void computeDelay() {
        Time currTime = new Time();
        currTime.setToNow();
        int hour = currTime.hour;
        int min = currTime.minute;
        if(hour == 23) {
            long localDelay = 60000L * (long)(61 - min);
            if(localDelay < this.delayMillis) {
                this.delayMillis = localDelay;
            }
        } else if(this.delayMillis != this.lastDelay) {
            this.delayMillis = this.lastDelay;
        }

    }

    public void cancelUpload() {
        this.handlerHolder.get().removeMessages(1);
    }

    /**
     * Cancelling before posting means a repeated start replaces the pending tick instead of adding
     * a second timer.
     */
    public void start(long delay) {
        this.lastDelay = delay;
        this.delayMillis = delay;
        this.computeDelay();
        this.cancelUpload();
        this.scheduleUpload();
    }

    public void upload() {
        this.uploader.onScheduleTimeOut();


    }
}
