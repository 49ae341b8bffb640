/*
 * Supplies the chrome callbacks for the app's web views and routes page events to app code instead
 * of WebView's built-in UI. Console text goes to the debug log, and geolocation requests get an
 * OK/Cancel dialog. prompt() calls are handed by reflection to a JS bridge class, so pages can
 * message the app. Load progress feeds BaseWebView, and custom full-screen views are dismissed at
 * once. Every file-chooser path ends in the same picture-pick route opened through Router, and
 * that route's success or cancel answers the page's pending callback.
 */
package com.minofen.base.webtool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.LogUtils;

import java.lang.reflect.Method;

/**
 * 回调方法处理
 *
 */
public class WebChromeBaseClient extends WebChromeClient {

    /**
     * Context used to build the geolocation dialog and to open the single-Uri picker; the array
     * variant uses the web view's own context instead.
     */
    Context mCtx;

    /**
     * Records the view passed to the last onCreateWindow call.
     */
    WebView mWebView;

    public WebChromeBaseClient(Context ctx) {
        super();
        mCtx = ctx;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only the message text is logged, and super decides the return value.
        LogUtils.debug(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                  Message resultMsg) {
        this.mWebView = view;
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);

    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // With no callback there is nobody to answer, so no dialog is shown.
        if (callback != null) {
            try {
                new AlertDialog.Builder(mCtx)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The last argument false means the choice is not retained, so the
                                // same origin is asked again next time.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Backing out of the dialog counts as a denial, so the page gets
                                // an answer on every way the dialog closes.
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            } catch (Throwable e) {
                e.printStackTrace();
                // If building or showing the dialog throws, the request is denied rather than left
                // unanswered.
                callback.invoke(origin, false, false);
            }
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        // Confirming first releases the page's blocked prompt() call before the bridge runs.
        result.confirm();
        if (view instanceof BaseWebView) {
            try {
                // The bridge class is looked up by name on each call. If the class or its static
                // reactOnJsPrompt(BaseWebView, String, String) is absent, the exception is printed
                // and the prompt is swallowed.
                Class<?> jsbridgeClazz = Class
                        .forName("com.minofen.user.webview.jsbridge.JsBridgeService");
                Method method = jsbridgeClazz.getDeclaredMethod("reactOnJsPrompt", BaseWebView.class,
                        String.class, String.class);
                method.invoke(null, view, url, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // True tells WebView the prompt was handled, so no default prompt dialog appears, whether
        // or not the bridge call succeeded.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Passes WebView's 0 to 100 load percentage on, for example 100 once the page finishes;
        // other view types get nothing.
        if (view instanceof BaseWebView) {
            ((BaseWebView) view).setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (view instanceof BaseWebView) {

        }

    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        super.onShowCustomView(view, requestedOrientation, callback);
        // Reporting the custom view hidden right after the request makes full-screen content fall
        // back at once.
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // True takes ownership of filePathCallback; the Router callbacks answer it with one Uri or
        // null.
        openDefaultFileChooser(webView, filePathCallback);
        return true;
    }

    /**
     * 打开默认文件选择器
     *
     * @param uploadMsg
     */
    public void openDefaultFileChooser(ValueCallback<Uri> uploadMsg) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        new Router().navigate(mCtx, "zaapp://zai.picture.pick", null, new ActionCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                uploadMsg.onReceiveValue(Uri.parse((String) ("file://" + object)));
            }

            @Override
            public void onCancel() {
                super.onCancel();
                uploadMsg.onReceiveValue(null);
            }
        });

    }

    /**
     * 打开默认文件选择器
     *
     * @param uploadMsg
     */
    public void openDefaultFileChooser(WebView webView, final ValueCallback<Uri[]> uploadMsg) {
        // Without a callback there is nowhere to deliver a pick, so the picker is not opened.
        if (uploadMsg == null) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        new Router().navigate(webView.getContext(), "zaapp://zai.picture.pick", null,
                new ActionCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        // Wraps the single pick in a one-element array, as the array callback
                        // expects.
                        uploadMsg.onReceiveValue(new Uri[]{Uri.parse((String) ("file://" + object))});
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        uploadMsg.onReceiveValue(null);
                    }

                });

    }

    /**
     * All three overloads ignore acceptType and capture and use the single-Uri picker, so at most
     * one file comes back.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        openDefaultFileChooser(uploadFile);
    }

    public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        openDefaultFileChooser(uploadFile);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        openDefaultFileChooser(uploadFile);
    }

}
