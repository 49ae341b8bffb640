/*
 * Listens for connectivity broadcasts and tells an optional NetworkListener whether a mobile or
 * Wi-Fi network is currently connected. The caller registers the receiver and supplies the
 * listener through setListener; without a listener, broadcasts are read and ignored. The listener
 * is called on every broadcast, even when availability did not change.
 */
package com.minofen.videoclaim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkListener listener;

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 20671, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) return;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo liveNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Mobile info may be null and is checked before use. Either link being connected counts as
        // available.
        if((liveNetInfo != null && liveNetInfo.isConnected()) || wifiInfo.isConnected()) {
            if(this.listener != null) {
                this.listener.onNetworkChanged(true);
            }

        } else if(this.listener != null) {
            this.listener.onNetworkChanged(false);
        }

    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    public interface NetworkListener {
        void onNetworkChanged(boolean networkAvailable);
    }
}
