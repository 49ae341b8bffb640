// Stand-in for the ChinaUMS payment plug-in's SecurityModule (the plug-in is not served): one instance,
// started and released by MyApplication with the other modules.
package com.chinaums.pppay.app;

public class SecurityModule extends PluginModule {

    private static final SecurityModule INSTANCE = new SecurityModule();

    public static SecurityModule getInstance() {
        return INSTANCE;
    }
}
