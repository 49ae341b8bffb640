/*
 * WebChromeClient used by BaseWebView. It asks the user before a page may use the location. It
 * hands every JavaScript prompt to a bridge service found by reflection and forwards load progress
 * to the view's title bar. File-chooser requests go through the app Router's picture-pick route
 * instead of a system picker, and custom views are closed as soon as they are offered.
 */
package com.minofen.base.webtool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;

import java.lang.reflect.Method;

public class BaseWebChromeClient extends WebChromeClient {
    /**
     * Context the location dialog is built on.
     */
    Context context;
    /**
     * Set in onCreateWindow to the view that last asked for a new window.
     */
    WebView webView;

    public BaseWebChromeClient(Context context) {
        this.context = context;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback
            callback) {
        // With no callback there is nothing to answer, so no dialog is shown.
        if(callback != null) {
            askLocation(context, origin, callback);
        }

        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Asks the user whether origin may use the current location, and answers callback with the
     * choice (a cancelled or failed dialog refuses).
     */
    public static void askLocation(Context context, final String origin,
            final GeolocationPermissions.Callback callback) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("是否允许" + origin + "使用您当前的位置？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The third argument false means the choice is not retained, so the
                            // same origin is asked again next time.
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // Back key or a touch outside cancels the dialog; this counts as a refusal
                        // so the page is not left waiting.
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        } catch (Throwable e) {
            // If the dialog cannot be built or shown, the origin is refused here instead.
            e.printStackTrace();
            callback.invoke(origin, false, false);
        }
    }

    public void onHideCustomView() {
        super.onHideCustomView();
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    // Prompts are the JS bridge channel; they are handed to the bridge service by reflection
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Confirming first ends the page's prompt() call whatever the bridge does with the
        // message.
        result.confirm();
        if(view instanceof BaseWebView) {
            try {
                // Looked up by name at run time; if the class or a method with this exact
                // signature is not present, the exception is printed and the message is dropped.
                Class bridgeClass = Class.forName("com.minofen.user.webview.jsbridge.JsBridgeService");
                Method reactMethod = bridgeClass.getDeclaredMethod("reactOnJsPrompt", BaseWebView.class, String.class, String.class);
                reactMethod.invoke((Object)null, view, url, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // True tells the WebView the prompt was handled, so no prompt dialog appears even when
        // view is not a BaseWebView.
        return true;
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        this.webView = view;
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        if(view instanceof BaseWebView) {
            BaseWebView baseWebView = (BaseWebView)view;
            // BaseWebView passes the value, 0 to 100, on to its title bar if one is set.
            baseWebView.setProgress(newProgress);
        }

    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(view instanceof BaseWebView) {
            ;
        }

    }

    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        super.onShowCustomView(view, requestedOrientation, callback);
        if(callback != null) {
            // Reporting the view hidden straight away means no custom view, such as fullscreen
            // video, stays on screen.
            callback.onCustomViewHidden();
        }

    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if(callback != null) {
            callback.onCustomViewHidden();
        }

    }

    public void openFilePicker(final WebView view, final ValueCallback<Uri[]> filePathCallback) {
        if(filePathCallback != null) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            Router router = new Router();
            router.navigate(view.getContext(), "zaapp://zai.picture.pick", null, new JumpCallback() {
                public void onCancel() {
                    super.onCancel();
                    // Null tells the WebView the choice was cancelled; the callback has to be
                    // answered for later file inputs to open.
                    filePathCallback.onReceiveValue(null);
                }

                public void onSuccess(Object path) {
                    super.onSuccess(path);
                    filePathCallback.onReceiveValue(new Uri[]{Uri.parse("file://" + path)});
                }
            });
        }

    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // fileChooserParams is not read, so accepted types and multiple selection have no effect;
        // true means this client answers filePathCallback itself.
        this.openFilePicker(view, filePathCallback);
        return true;
    }
}
