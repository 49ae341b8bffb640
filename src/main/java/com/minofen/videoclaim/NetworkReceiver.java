/*
 * Receives broadcasts and tells one registered listener whether a mobile or Wi-Fi network is
 * currently connected.
 */
package com.minofen.videoclaim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {

    private NetworkListener listener;

    public interface NetworkListener{
        void onNetworkChanged(boolean isConnected);
    }

    /**
     * The public no-argument constructor lets the system create the receiver from a manifest
     * declaration.
     */
    public NetworkReceiver() {

    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo may return null for a network type the device lacks, hence the null
        // checks; either type being connected counts as online.
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            // 监听执行
            if (listener != null){
                listener.onNetworkChanged(true);
            }
        } else {
            // 监听没有网络

            if (listener != null){
                listener.onNetworkChanged(false);
            }
        }
    }

}
