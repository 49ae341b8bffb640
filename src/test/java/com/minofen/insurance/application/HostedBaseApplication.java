package com.minofen.insurance.application;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.WindowManagerGlobal;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import localbackend.LocalBackend;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties): Android gives every app
 * a native library folder, which Fresco's SoLoader reads when BaseApplication starts it; the host
 * leaves it unset, so it is set here first. The same goes for the device's Android id
 * (Settings.Secure.ANDROID_ID), which device-id readers take, and for the SIM operator's name,
 * which a device without a SIM gives as "" (the host gives null) and the request headers carry.
 * The device is on a connected network, as a phone is: the app may read the network state
 * (ACCESS_NETWORK_STATE, which the host grants no app by itself), and its networks carry their
 * type names (the host's have none): Wi-Fi connected and active, mobile data connected.
 */
public class HostedBaseApplication extends BaseApplication {

    private int requestsBefore;

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setSimOperatorName("");
        org.robolectric.Shadows.shadowOf(this).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        org.robolectric.shadows.ShadowConnectivityManager connectivity = org.robolectric.Shadows.shadowOf((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
        // each one set active replaces the host's network of its type; Wi-Fi, set last, stays active
        connectivity.setActiveNetworkInfo(connectedNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "MOBILE", "LTE"));
        connectivity.setActiveNetworkInfo(connectedNetwork(ConnectivityManager.TYPE_WIFI, 0, "WIFI", ""));
        super.onCreate();
        requestsBefore = LocalBackend.start().requests().size();
    }

    /**
     * NetworkInfo's own constructor, which sets the type name, cannot run under the host (its
     * shadow skips the class's static setup, which the constructor reads), so the name is set on
     * the host's NetworkInfo.
     */
    private static NetworkInfo connectedNetwork(int type, int subtype, String typeName, String subtypeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        return info;
    }

    /**
     * Robolectric ends each test here, on the main thread, before it clears the main looper for the
     * next test. What the test's screens asked the backend is let answer first (until no request
     * has come for a while), so that the answers are handed to this test's looper, which is then
     * cleared, and not to the next test's; then the windows that the test left open on the main
     * thread are closed, so that no frame of theirs is laid out while the next test starts.
     */
    @Override
    public void onTerminate() {
        java.util.List<String> requests = LocalBackend.start().requests();
        long end = System.currentTimeMillis() + 5000;
        for (int seen = requestsBefore; requests.size() != seen && System.currentTimeMillis() < end; ) {
            seen = requests.size();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                break;
            }
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            try {
                windows.removeView(windows.getRootView(name), true);
            } catch (android.view.ViewRootImpl.CalledFromWrongThreadException e) {
                // a window that another thread opened: only that thread can close it
            }
        }
        super.onTerminate();
    }
}
