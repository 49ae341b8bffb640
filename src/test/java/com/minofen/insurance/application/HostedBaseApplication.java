package com.minofen.insurance.application;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties): Android gives every app
 * a native library folder, which Fresco's SoLoader reads when BaseApplication starts it; the host
 * leaves it unset, so it is set here first. The same goes for the device's Android id
 * (Settings.Secure.ANDROID_ID), which device-id readers take, and for the SIM operator's name,
 * which a device without a SIM gives as "" (the host gives null) and the request headers carry.
 */
public class HostedBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setSimOperatorName("");
        super.onCreate();
    }
}
