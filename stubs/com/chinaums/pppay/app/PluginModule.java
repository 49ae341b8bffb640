// Stand-in for the ChinaUMS payment plug-in's module base (the plug-in is not served): a module is
// given the application context on init and lets it go on release; no module does more here.
package com.chinaums.pppay.app;

import android.content.Context;

public abstract class PluginModule {

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void release() {
        context = null;
    }
}
