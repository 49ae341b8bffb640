/*
 * Forwards screen on, screen off and user-present broadcasts to a single listener. startListening
 * stores the listener and registers the receiver for those three actions; stopListening
 * unregisters it.
 */
package com.minofen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateMonitor {
    private ScreenStateListener listener;
    private Context context;
    private ScreenReceiver receiver;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    /**
     * 注册广播接收者
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, intentFilter);
    }

    public void stopListening () {
        try {
            // Any Throwable is swallowed, so stopping when the receiver is not registered, which
            // makes Android throw, has no effect.
            context.unregisterReceiver(receiver);
        } catch (Throwable t) {
        }
    }

    public void startListening (ScreenStateListener screenStateListener) {
        // The listener is stored before registering since the receiver calls it on each matching
        // broadcast.
        listener = screenStateListener;
        registerReceiver();
    }
    public interface ScreenStateListener {
        void onScreenOn();
        void onScreenOff();
        void onUserPresent();
    }
    private class ScreenReceiver extends BroadcastReceiver {
        private String action = null;
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits the three actions; anything else would fall through all
            // branches and be ignored.
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }
}
