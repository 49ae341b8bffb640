// Stand-in for the ChinaUMS payment plug-in's LoggerModule (the plug-in is not served): one instance,
// started and released by MyApplication with the other modules.
package com.chinaums.pppay.app;

public class LoggerModule extends PluginModule {

    private static final LoggerModule INSTANCE = new LoggerModule();

    public static LoggerModule getInstance() {
        return INSTANCE;
    }
}
