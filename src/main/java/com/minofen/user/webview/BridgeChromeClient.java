/*
 * Customizes the WebView's browser-chrome callbacks for embedded pages. It forwards load progress
 * to a WebViewCallback, routes JavaScript prompt() calls into the JS bridge, opens the app's own
 * picture picker for file inputs, and dismisses full-screen custom views at once. Every override
 * first offers its arguments to PatchProxy.proxy and returns that result when isSupported is set;
 * only otherwise does its own body run. The callback is set through setCallback after construction
 * and may stay null until then.
 */
package com.minofen.user.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.webtool.BaseWebChromeClient;

import java.lang.reflect.Method;

public class BridgeChromeClient extends WebChromeClient {
    /**
     * Read by every PatchProxy.proxy call in this class; the inner FilePickCallback declares its
     * own separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCallback runs; onProgressChanged skips it when null, while onJsPrompt passes
     * it on to the bridge as it is.
     */
    private WebViewCallback callback;
    /**
     * Used only for the geolocation question; the file picker takes its context from the WebView
     * instead.
     */
    private Context context;

    /**
     * Package-private, so instances are made within this package, and setCallback has to follow
     * for progress and bridge events to reach a receiver.
     */
    BridgeChromeClient(Context context) {
        super();
        this.context = context;
    }

    void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Each boolean is boxed as a Byte holding 1 or 0 for the proxy call, while the declared
        // parameter types stay Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Byte(isDialog ? (byte) 1 : (byte) 0), new Byte(isUserGesture ? (byte) 1 : (byte) 0), resultMsg}, this, changeQuickRedirect, false, 20024, new Class[]{WebView.class, Boolean.TYPE, Boolean.TYPE, Message.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    public void onReceivedTitle(WebView view, String title) {
        if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 20025, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedTitle(view, title);
    }

    /**
     * Asks the user whether the requesting origin may use the location, without retaining the
     * decision.
     */
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // A null callback skips the question; in both cases the superclass handler still runs
        // afterwards.
        if (PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 20026, new Class[]{String.class, GeolocationPermissions.Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            BaseWebChromeClient.askLocation(context, origin, callback);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that the app owns this request and will answer through
        // filePathCallback; fileChooserParams is not read, so every file input gets the same
        // picture-picking route.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 20030, new Class[]{WebView.class, ValueCallback.class, FileChooserParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        launchFilePicker(webView, filePathCallback);
        return true;
    }

    private void launchFilePicker(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        if (PatchProxy.proxy(new Object[]{webView, filePathCallback}, this, changeQuickRedirect, false, 20031, new Class[]{WebView.class, ValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no callback there is nowhere to deliver a result, so no picker is opened.
        if (filePathCallback == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picker is started through AppRouter with a route string and no extras; its outcome
        // arrives later in FilePickCallback, which holds the WebView's callback until then.
        new AppRouter().navigate(webView.getContext(), "zaapp://zai.picture.pick", null, new FilePickCallback(filePathCallback));
    }

    /**
     * Carries the router's success and cancel outcomes back to the WebView's file-chooser
     * callback, which the WebView expects to be answered once per request.
     */
    private class FilePickCallback extends JumperListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        ValueCallback<Uri[]> valueCallback;

        public FilePickCallback(ValueCallback<Uri[]> valueCallback) {
            this.valueCallback = valueCallback;
        }

        @Override
        public void onSuccess(Object o) {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 20043, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onSuccess(o);
            if (valueCallback != null) {
                valueCallback.onReceiveValue(new Uri[]{Uri.parse("file://" + o)});
                // Clearing the reference makes any later success call deliver nothing, keeping the
                // answer to one value.
                valueCallback = null;
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20044, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onCancel();
            if (valueCallback != null) {
                // A null array tells the WebView that the selection was cancelled, which lets the
                // page open the chooser again.
                valueCallback.onReceiveValue(null);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 20033, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, defaultValue, result}, this, changeQuickRedirect, false, 20034, new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The prompt is confirmed before any bridge work, so the page's prompt() call returns at
        // once, with no dialog and without waiting for the bridge.
        result.confirm();
        try {
            // JsBridgeService is reached by reflection, and its static reactOnJsPrompt is invoked
            // with a null receiver, passing the view, page URL, prompt message and current
            // callback; defaultValue is not passed on.
            Method m = Class.forName("com.minofen.user.webview.jsbridge.JsBridgeService").getDeclaredMethod("reactOnJsPrompt", new Class[]{WebView.class, String.class, String.class, WebViewCallback.class});
            Object[] args = new Object[4];
            args[0] = view;
            args[1] = url;
            args[2] = message;
            args[3] = this.callback;
            m.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 20035, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 20036, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Progress goes to the monitoring library first, then to the callback when one is set,
        // then to the superclass.
        NBSWebChromeClient.initJSMonitor(view, newProgress);
        if (this.callback != null) {
            this.callback.onProgress(view, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(requestedOrientation), callback}, this, changeQuickRedirect, false, 20037, new Class[]{View.class, Integer.TYPE, CustomViewCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onShowCustomView(view, requestedOrientation, callback);
        // The custom view is dismissed right after the superclass call, so full-screen content
        // never stays shown; a null callback skips the dismissal.
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 20038, new Class[]{View.class, CustomViewCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onShowCustomView(view, callback);
        // Same immediate dismissal as the overload that takes an orientation.
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 20039, new Class[]{ConsoleMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the message text is logged at debug level; the source ID and line number of the
        // console entry are dropped.
        LogUtils.debug(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    public void onHideCustomView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onHideCustomView();
    }
}
