// Stand-in for the ChinaUMS payment plug-in's PaymentModule (the plug-in is not served): one instance,
// started and released by MyApplication with the other modules.
package com.chinaums.pppay.app;

public class PaymentModule extends PluginModule {

    private static final PaymentModule INSTANCE = new PaymentModule();

    public static PaymentModule getInstance() {
        return INSTANCE;
    }
}
