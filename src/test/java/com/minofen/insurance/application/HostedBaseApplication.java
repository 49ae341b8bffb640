package com.minofen.insurance.application;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties): Android gives every app
 * a native library folder, which Fresco's SoLoader reads when BaseApplication starts it; the host
 * leaves it unset, so it is set here first.
 */
public class HostedBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        super.onCreate();
    }
}
