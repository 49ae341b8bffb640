/*
 * Default WebViewCallback whose lifecycle and UI hooks do nothing or return false. It still
 * carries state for two concerns: a lazily created EventHandler that registers, removes and
 * dispatches bridge events, and a URL-keyed map of JsServiceListener objects that are notified
 * when a page's service finishes. Both are created on first use and dropped by resetAll, and later
 * calls simply create them again.
 */
package com.minofen.user.webview;

import android.net.Uri;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.webview.jsbridge.EventHandler;
import com.minofen.user.webview.jsbridge.bean.common.JsServiceListener;
import com.minofen.user.webview.jsbridge.bean.response.JsResetNavigationBean;
import com.minofen.user.webview.jsbridge.bean.response.JsRightButtonBean;
import com.minofen.user.webview.jsbridge.bean.response.JsSetBackBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleButtonBean;

import java.util.HashMap;
import java.util.Map;

public class WebViewBridgeAdapter implements WebViewCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getEventHandler and set back to null by releaseHandler; the event methods
     * here reach it only through that getter.
     */
    private EventHandler eventHandler;
    /**
     * Keyed by the URL string given to addServiceListener; null until the first listener is added
     * and again after clearServiceListeners.
     */
    private Map<String, JsServiceListener> listeners;

    /**
     * This and the following empty bodies and false returns give a no-op default for every hook
     * other than events and service listeners.
     */
    @Override
    public void onWebViewReady() {

    }

    @Override
    public boolean onSetBack(JsSetBackBean setBackBean) {
        return false;
    }

    @Override
    public void onResetNavigation(JsResetNavigationBean bean) {

    }

    @Override
    public void onTitleBean(JsTitleBean bean) {

    }

    @Override
    public boolean onRightButton(JsRightButtonBean rightButtonBean) {
        return false;
    }

    @Override
    public boolean onTitleButton(JsTitleButtonBean titleButtonBean) {
        return false;
    }

    @Override
    public void onProgress(WebView webView, int newProgress) {

    }

    @Override
    public void onUrlChanged(String url) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void registerEventHandler(EventHandler.Event event, EventHandler.BridgeHandler handler) {
        if (PatchProxy.proxy(new Object[]{event, handler}, this, changeQuickRedirect, false, 20014, new Class[]{EventHandler.Event.class, EventHandler.BridgeHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        getEventHandler().registerHandler(event, handler);
    }

    @Override
    public void unregisterEventHandler(EventHandler.Event event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20015, new Class[]{EventHandler.Event.class}, Void.TYPE).isSupported) {
            return;
        }
        getEventHandler().unregisterHandler(event);
    }

    public void releaseHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If no handler exists yet, the getter creates one only for it to be cleared and dropped
        // on the next line.
        getEventHandler().unregisterAllHandler();
        eventHandler = null;
    }

    public void dispatchEvent(EventHandler.Event event, Object payload) {
        if (PatchProxy.proxy(new Object[]{event, payload}, this, changeQuickRedirect, false, 20017, new Class[]{EventHandler.Event.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        getEventHandler().dispatchMessage(event, payload);
    }

    @Override
    public void addServiceListener(String url, JsServiceListener jsServiceListener) {
        if (PatchProxy.proxy(new Object[]{url, jsServiceListener}, this, changeQuickRedirect, false, 20018, new Class[]{String.class, JsServiceListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Locks on this, as the synchronized getEventHandler does, so two concurrent first
        // additions cannot each build a separate map and lose a listener.
        synchronized (this) {
            if (listeners == null) {
                listeners = new HashMap<>();
            }
            listeners.put(url, jsServiceListener);
        }
    }

    public boolean notifyServiceDone(WebView webView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 20020, new Class[]{WebView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // No listener was ever added, or all were cleared, so nothing is notified.
        if (listeners == null) {
            return false;
        }

        String url = webView.getUrl();
        String encodedUrl = Uri.encode(url);
        JsServiceListener listener = listeners.get(encodedUrl);
        if (listener == null) {
            return false;
        }

        // The listener stays in the map after being told, so a later call for the same URL
        // notifies it again.
        listener.onServiceDone(true);
        return true;
    }

    public void clearServiceListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listeners != null) {
            listeners.clear();
            // Nulling the map lets notifyServiceDone return false early until a listener is added
            // again.
            listeners = null;
        }
    }

    /**
     * 重置所有相关信息
     */
    public void resetAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Listeners are cleared first; then every event handler is unregistered and the handler
        // itself is dropped.
        clearServiceListeners();
        releaseHandler();
    }

    /**
     * Synchronized so that concurrent first calls share one EventHandler instead of each building
     * its own.
     */
    private synchronized EventHandler getEventHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20023, new Class[0], EventHandler.class);
        if (result.isSupported) {
            return (EventHandler) result.result;
        }
        if (eventHandler == null) {
            eventHandler = new EventHandler();
        }
        return eventHandler;
    }
}
