/*
 * Callback interface whose three onServiceDone overloads add optional data and extra payloads.
 */
package com.minofen.user.webview.jsbridge.bean.common;

public interface JsServiceListener {
    void onServiceDone(boolean isCallJs);
    void onServiceDone(boolean isCallJs, Object data);
    void onServiceDone(boolean isCallJs, Object data, Object extra);
}
