/*
 * Schedules reconnect attempts with exponential backoff. Each scheduled attempt gets the next
 * order number and reaches the wrapped listener after 2^order seconds. The manager is itself the
 * ReconnectListener its tasks call, so every task goes through the delay in reconnect; reset
 * restarts the backoff at one second.
 */
package com.minofen.videoclaim.ws;

import android.os.Handler;

import com.minofen.videoclaim.Logger2;

import java.util.concurrent.ConcurrentLinkedDeque;

public class ReconnectManager implements ReconnectListener {


    ConcurrentLinkedDeque<ReconnectTask> pendingTasks = new ConcurrentLinkedDeque<>();

    int nextOrder;

    ReconnectListener listener;


    public ReconnectManager(ReconnectListener listener) {
        this.listener = listener;
    }

    public void reset() {
        pendingTasks.clear();
        nextOrder = 0;
    }

    /**
     * The queue holds only the task just added, which is polled and run at once; three calls
     * without reset use orders 0, 1 and 2.
     */
    public synchronized  void schedule(String uid, String url) {
        ReconnectTask reconnectTask = new ReconnectTask(this.nextOrder, uid, url, this);
        this.pendingTasks.add(reconnectTask);
        this.nextOrder = this.pendingTasks.getLast().order + 1;
        this.pendingTasks.poll().execute();
    }

    @Override
    public void reconnect(String uid, String url, int order) {
        // Delay is 2^order * 1000 ms: order 0 waits 1 s, order 3 waits 8 s.
        Logger2.logDebug("VC invokeReConnect  order num " + order + " delay time " + (long) Math.pow(2, order) * 1000);
        if (this.listener != null) {
            // A Handler built with no arguments binds to the calling thread's Looper, so this must
            // run on a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.reconnect(uid, url, order);
                }
            }, (long) Math.pow(2, order) * 1000);
        }
    }

    public class ReconnectTask {
        int order;
        String uid;
        String baseUrl;
        ReconnectListener listener;

        ReconnectTask(int order, String uid, String baseUrl, ReconnectListener listener) {
            this.order = order;
            this.listener = listener;
            this.uid = uid;
            this.baseUrl = baseUrl;
        }

        public void execute() {
            if (listener != null) {
                listener.reconnect(uid, baseUrl, order);
            }
        }
    }
}
