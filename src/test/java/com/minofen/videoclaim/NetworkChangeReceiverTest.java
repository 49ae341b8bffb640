package com.minofen.videoclaim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void aWifiOnlyDeviceOnWifiIsReportedConnected() {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // no mobile radio: the platform has no mobile network info at all
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final Boolean[] seen = new Boolean[1];
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        receiver.setListener(new NetworkChangeReceiver.NetworkListener() {
            @Override
            public void onNetworkChanged(boolean networkAvailable) {
                seen[0] = networkAvailable;
            }
        });

        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(Boolean.TRUE, seen[0]);
    }
}
