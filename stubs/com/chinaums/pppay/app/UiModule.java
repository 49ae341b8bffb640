// Stand-in for the ChinaUMS payment plug-in's UiModule (the plug-in is not served): one instance,
// started and released by MyApplication with the other modules.
package com.chinaums.pppay.app;

public class UiModule extends PluginModule {

    private static final UiModule INSTANCE = new UiModule();

    public static UiModule getInstance() {
        return INSTANCE;
    }
}
