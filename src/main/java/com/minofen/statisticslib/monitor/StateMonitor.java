package com.minofen.statisticslib.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.minofen.statisticslib.core.ScreenStateFilter;

/**
 * Watches the screen and the network for the upload schedule: the screen going off pauses it, the
 * screen coming on or the user unlocking starts it, and a network change restarts it (its interval
 * depends on wifi).
 */
public class StateMonitor {

    public interface Callback {
        void startSchedule();

        void onPauseCallback();

        void onStopCallback();
    }

    private final Callback callback;
    private Context context;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScreenStateFilter filter = ScreenStateFilter.getInstance();
            if (filter.isScreenOff(intent)) {
                callback.onPauseCallback();
            } else if (filter.isScreenOn(intent) || filter.isUserPresent(intent)) {
                callback.startSchedule();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                callback.onStopCallback();
            }
        }
    };

    private StateMonitor(Callback callback) {
        this.callback = callback;
    }

    public static StateMonitor create(Callback callback) {
        return new StateMonitor(callback);
    }

    /** The context the receiver is registered with. */
    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void register(Context context) {
        if (registered) {
            return;
        }
        if (this.context == null) {
            attach(context);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(receiver, filter);
        registered = true;
    }

    public synchronized void unregister(Context context) {
        if (registered) {
            this.context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    /** Stops listening and forgets the context. */
    public synchronized void release() {
        if (registered && context != null) {
            unregister(context);
        }
        context = null;
    }
}
