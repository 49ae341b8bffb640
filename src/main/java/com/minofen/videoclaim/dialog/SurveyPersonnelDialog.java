/*
 * Shows a dialog about a survey staff member: a name and phone header, a call button, and an
 * embedded map page of their location. show() fills the header from the CheckerInfoMessage and
 * wires the call button through a CALL_PHONE permission request. It also stores the latitude,
 * longitude and address in fields and exposes WebViewClientInterface to the bundled map.html,
 * which pulls those fields back as JSON through getLocationInfo. The close button only dismisses;
 * the callback fires only after a call intent has started.
 */
package com.minofen.videoclaim.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.PermissionHelper;
import com.minofen.videoclaim.R;
import com.minofen.videoclaim.data.LocationInfo;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.mvp.dialog.ClaimDialogHelper;
import com.minofen.videoclaim.ws.data.CheckerInfoMessage;

@NBSInstrumented
public class SurveyPersonnelDialog {
    /**
     * Hot-patch redirect; when it does not support a method, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    CustomDialog dialog;
    WebView webView;
    Context context;

    /**
     * Filled by show() from the message and read later by getLocationInfo; they stay null if the
     * message has no content.
     */
    String longitude;
    String latitude;
    String address;

    /**
     * Header, call button and map are set up only when msg and its content are non-null; the
     * dialog is built and shown either way.
     */
    public void show(Context context, CheckerInfoMessage msg, CustomDialog.DialogRegistry listener, final ClaimDialogHelper.ClaimDialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, msg, listener, callback}, this, changeQuickRedirect, false, 20795, new Class[]{Context.class, CheckerInfoMessage.class, CustomDialog.DialogRegistry.class, ClaimDialogHelper.ClaimDialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Requires an Activity context; any other Context throws ClassCastException here, and the
        // call flow and bridge cast it the same way.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_checker_info_layout, null);
        this.webView = view.findViewById(R.id.webview);
        TextView address = view.findViewById(R.id.address);
        TextView km = view.findViewById(R.id.km);
        // JavaScript has to be on for map.html and its calls into the bridge object.
        WebSettings js_settings = this.webView.getSettings();
        js_settings.setJavaScriptCanOpenWindowsAutomatically (true);
        js_settings.setJavaScriptEnabled(true);
        js_settings.setSupportZoom(true);
        js_settings.setBuiltInZoomControls(true);

        js_settings.setUseWideViewPort(true);
        js_settings.setLoadWithOverviewMode(true);
        js_settings.setAppCacheEnabled(true);
        js_settings.setDomStorageEnabled(true);

//适应内容大小
        js_settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        js_settings.setLoadWithOverviewMode(true);
        js_settings.setDomStorageEnabled(true);
        js_settings.setBlockNetworkImage(false); //是否显示网络图片
        js_settings.setUseWideViewPort(true);
        // The mixed content setting exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            js_settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        TextView nameInfo = view.findViewById(R.id.name_info);
        if (msg != null && msg.content != null){

            // String concatenation turns a null name or mobile into the text null; for example,
            // name "A" and mobile "123" display as "A  123".
            String phone = "  " + msg.content.mobile;
            String name = msg.content.name+ phone;
            nameInfo.setText(""+name);
            // The click asks for CALL_PHONE first, because ACTION_CALL dials directly rather than
            // opening the dialer.
            view.findViewById(R.id.make_call).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20796, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Only onGranted acts; a denial, even with never-ask-again, leaves the dialog
                    // open with no message.
                    PermissionHelper.getInstance().requestPermissions((Activity) context, new PermissionHelper.PermissionCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onGranted() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20797, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // msg is captured from show(); an empty number skips both the call and
                            // the callback.
                            if (!TextUtils.isEmpty(msg.content.mobile)) {
                                try {
                                    // If startActivity throws, the catch swallows it and the
                                    // callback below is skipped, so onConfirm fires only after the
                                    // call intent starts.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + msg.content.mobile));
                                    context.startActivity(intent);

                                    if (callback != null)
                                        callback.onConfirm(null);
                                } catch (Exception e) {
                                }


                            }
                        }

                        @Override
                        public void onDenied(String[] permissions, int[] grantResults, boolean neverAskAgain) {

                        }
                    }, new String[]{Manifest.permission.CALL_PHONE});
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // This local copy shadows the field and points to the same WebView.
        WebView webView = this.webView;
        NBSWebViewClient nbsWebViewClient = new NBSWebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Cancels the page load on any SSL certificate error.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Class[] clsArr = {WebView.class, SslErrorHandler.class, SslError.class};
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 20798, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                handler.cancel();
            }

            // Uses the default URL handling unless a patch returns its own decision.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Class[] clsArr = {WebView.class, WebResourceRequest.class};
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 20799, clsArr, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        // Declared as WebView, so any non-null view takes the NBSWebLoadInstrument branch.
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(nbsWebViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, nbsWebViewClient);
        }
        // The map is loaded and the location fields set only when content exists; otherwise the
        // WebView stays empty and the bridge returns null values.
        if (msg != null && msg.content != null){


        if (msg.content != null){
          latitude = msg.content.latitude;
          longitude = msg.content.longitude;
          this.address = msg.content.address;
          // The local TextView named address shadows the field, so the field is read through this;
          // a null address displays as null.
          address.setText(""+this.address);
            // The bridge has to be added before loadUrl, since a page sees it only on its next
            // load; scripts reach it as the global object named android.
            this.webView.addJavascriptInterface(new WebViewClientInterface(), "android");
          this.webView.loadUrl("file:///android_asset/web/map.html");
        }
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(context, listener);
        builder.setContentView(view);
        this.dialog = builder.create();
        // Only the close id is handled here; the call button got its own listener above.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20800, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (v.getId() == R.id.close) {

                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        builder.setClickListener(R.id.close, onClickListener) ;

        // this.dialog is assigned before show, so the close handler's dismiss finds it set.
        this.dialog.show();
    }


    /**
     * JavaScript-facing object; WebView runs its annotated methods on a background thread, so view
     * and toast work is posted through the Activity.
     */
    @NBSInstrumented
    public class WebViewClientInterface extends NBSWebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void getLocationInfo(final String functionName) {
            if (PatchProxy.proxy(new Object[]{functionName}, this, changeQuickRedirect, false, 20801, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger.logDebug("vc getLocationInfo  " + functionName);
            final LocationInfo locationInfo = new LocationInfo();
            locationInfo.longitude = longitude;
            locationInfo.latitude = latitude;
            locationInfo.address = address;

            // Hands the stored location as JSON to the page's callback
            ((Activity) context).runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20803, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // loadUrl must run on the UI thread, so the JavaScript call is made inside
                    // runOnUiThread.
                    webView.loadUrl("javascript:" + functionName + "(" + new GsonHelper().toJson(locationInfo) +
                            ")");

                }
            });


        }

        @JavascriptInterface
        public void showToast(final String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 20802, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger.logDebug("vc   showToast  " + message);
            ((Activity) context).runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20804, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });

        }
    }

}
