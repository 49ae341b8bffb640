// Stand-in for the ChinaUMS payment plug-in's StorageModule (the plug-in is not served): one instance,
// started and released by MyApplication with the other modules.
package com.chinaums.pppay.app;

public class StorageModule extends PluginModule {

    private static final StorageModule INSTANCE = new StorageModule();

    public static StorageModule getInstance() {
        return INSTANCE;
    }
}
