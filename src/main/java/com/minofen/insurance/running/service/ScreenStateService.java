/*
 * An unbound Android service that listens for the screen turning on and off for as long as it
 * exists. onCreate registers a ScreenReceiver for both broadcasts, and onDestroy unregisters that
 * same instance. Each lifecycle method first asks the Robust PatchProxy whether a patch handles
 * the call, and skips its own body when one does.
 */
package com.minofen.insurance.running.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.running.ScreenReceiver;

public class ScreenStateService extends Service {
    /**
     * Robust patch hook; when set, PatchProxy can route each method below to a patch instead of
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so onDestroy can unregister the exact instance registered in onCreate; it stays null if
     * registration never ran.
     */
    ScreenReceiver screenReceiver;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6901,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        registerScreenReceiver();
    }

    private void registerScreenReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6902,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6903,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check covers the case where registerScreenReceiver was skipped, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when it is started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 6904, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        // When no patch handles the call, the default start mode from Service is returned;
        // otherwise the patch's Integer result is unboxed.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : super.onStartCommand(intent, flags, startId);
    }
}
