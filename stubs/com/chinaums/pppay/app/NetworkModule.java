// Stand-in for the ChinaUMS payment plug-in's NetworkModule (the plug-in is not served): one instance,
// started and released by MyApplication with the other modules.
package com.chinaums.pppay.app;

public class NetworkModule extends PluginModule {

    private static final NetworkModule INSTANCE = new NetworkModule();

    public static NetworkModule getInstance() {
        return INSTANCE;
    }
}
