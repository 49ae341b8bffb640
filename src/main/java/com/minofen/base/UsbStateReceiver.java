package com.minofen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * USB 连接状态的广播接收者：USB_STATE 广播的 "connected" 为 true 时回调 onAttached，否则 onDetached。
 */
public class UsbStateReceiver extends BroadcastReceiver {

    public static final String ACTION_USB_STATE = "android.hardware.usb.action.USB_STATE";

    public interface UsbEventListener {
        void onAttached();

        void onDetached();
    }

    private final UsbEventListener listener;

    public UsbStateReceiver(Context host, UsbEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null || !ACTION_USB_STATE.equals(intent.getAction())) {
            return;
        }
        if (intent.getBooleanExtra("connected", false)) {
            listener.onAttached();
        } else {
            listener.onDetached();
        }
    }
}
