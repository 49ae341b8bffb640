/*
 * Turns each reconnect request into a delayed retry with exponential backoff. enqueue numbers the
 * request, and the scheduler's own retry waits 2^sequence seconds on a Handler before calling the
 * outer callback.
 */
package com.minofen.videoclaim.ws;

import android.os.Handler;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * description ：连接调度器
 */

public class WsReconnectScheduler implements  WsReconnectCallback {
    WsReconnectCallback listener;
    ConcurrentLinkedDeque<PendingRetry> pending = new ConcurrentLinkedDeque<>();
    int sequence;

    public WsReconnectScheduler(WsReconnectCallback listener) {
        this.listener = listener;
    }


    /**
     * The entry is polled right after it is added, so the deque is normally empty again on return.
     * sequence climbs 0, 1, 2 across calls until clear resets it.
     */
    public synchronized void enqueue(String uid, String url) {
        // This entry's callback is the scheduler itself, so resend goes through the backoff in
        // retry.
        PendingRetry call = new PendingRetry(sequence, uid, url, this);
        pending.add(call);
        sequence = pending.getLast().sequence + 1;
        PendingRetry retry = pending.poll();
        retry.resend();
    }

    public void clear() {
        pending.clear();
        sequence = 0;
    }


    @Override
    public void retry(final String uid,final String url,final int retryCount) {
        if(listener!=null) {
            // Example: retryCount 3 gives 8000 ms. The no-argument Handler needs a Looper on the
            // calling thread and runs the callback there.
            long time = (long) Math.pow(2, retryCount) * 1000;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.retry(uid, url, retryCount);
                }
            }, time);
        }
    }

    public class PendingRetry {
        WsReconnectCallback listener;
        int sequence;
        String firstValue;
        String secondValue;

        PendingRetry(int sequence, String firstValue, String secondValue, WsReconnectCallback listener) {
            this.sequence = sequence;
            this.listener = listener;
            this.firstValue = firstValue;
            this.secondValue = secondValue;
        }

        public void resend() {
            if (listener != null) {
                listener.retry(firstValue, secondValue,  sequence);
            }
        }
    }
}
