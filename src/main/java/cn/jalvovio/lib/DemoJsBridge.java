/*
 * Holds the bind view for the script object registered as "demo"; exposes no methods.
 */
package cn.jalvovio.lib;

class DemoJsBridge {
    final DeviceBindWebView bindWebView;

    DemoJsBridge(DeviceBindWebView deviceBindWebView) {
        this.bindWebView = deviceBindWebView;
    }

}
