package com.minofen.insurance.application;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties): Android gives every app
 * a native library folder, which Fresco's SoLoader reads when BaseApplication starts it; the host
 * leaves it unset, so it is set here first. The same goes for the device's Android id
 * (Settings.Secure.ANDROID_ID), which device-id readers take, and for the SIM operator's name,
 * which a device without a SIM gives as "" (the host gives null) and the request headers carry.
 * The statistics SDK's reporter (com.za.log.UrlReporter) has its upload address written in, which
 * no setting of the app points at the local backend: here it is pointed there, so that the events
 * that the app's runs upload stay on 127.0.0.1.
 */
public class HostedBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setSimOperatorName("");
        // the reporter sets its address when it is made, so it is made first
        com.za.log.UrlReporter.getInstance();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.za.log.UrlReporter.class, "baseUrl",
                localbackend.LocalBackend.start().baseUrl() + "sdk_app.gif?");
        super.onCreate();
    }
}
