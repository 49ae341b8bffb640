/*
 * Shows a dialog with an embedded WebView map page for a claim's garage, plus a button that lets
 * the user pick an installed navigation app. show() copies the garage's longitude, latitude and
 * address into fields, registers WebViewClientInterface as the page's JavaScript object and loads
 * the bundled map.html. The page then calls getLocationInfo to pull those fields back as JSON. The
 * close handler and the map choice both report to the ClaimDialogCallback and dismiss the same
 * dialog field, which show() assigns before the dialog appears. showMapChooser lists only the map
 * apps it detects on the device.
 */
package com.minofen.videoclaim.dialog;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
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
import com.minofen.videoclaim.MapNavigator;
import com.minofen.videoclaim.R;
import com.minofen.videoclaim.data.LocationInfo;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.mvp.dialog.ClaimDialogHelper;
import com.minofen.videoclaim.ws.data.ClaimDetailMessage;

import java.util.ArrayList;

@NBSInstrumented
public class LocationDialog {
    /**
     * Hot-patch redirect for this class; PatchProxy checks fall through to the normal code when it
     * does not support a method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared state written by show() and read later by the JavaScript bridge and the click
     * handlers; the location fields stay null when the message has no garage info.
     */
    CustomDialog dialog;
    WebView webView;
    Context context;
    String longitude;
    String latitude;
    String address;

    /**
     * Builds the view, configures the WebView, loads the map only when garage info exists, then
     * creates and shows the dialog; click handlers capture context, listener and callback from
     * these parameters.
     */
    public void show(Context context, ClaimDetailMessage msg, CustomDialog.DialogRegistry listener, final ClaimDialogHelper.ClaimDialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, msg, listener, callback}, this, changeQuickRedirect, false, 20785, new Class[]{Context.class, ClaimDetailMessage.class, CustomDialog.DialogRegistry.class, ClaimDialogHelper.ClaimDialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // The cast requires an Activity; passing any other Context fails here with
        // ClassCastException, and the bridge methods repeat the same cast.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_repair_addr_layout, null);
        this.webView = view.findViewById(R.id.webview);
        TextView becallInfo = view.findViewById(R.id.contact_info);
        final ImageView selectType = view.findViewById(R.id.select_location_type);
        TextView factoryName = view.findViewById(R.id.factory_name);
        TextView address = view.findViewById(R.id.address);
        // JavaScript must be enabled, or map.html cannot run its scripts or reach the bridge
        // object added below.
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
        // setMixedContentMode only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            js_settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // This local copy shadows the field; both refer to the same WebView.
        WebView webView = this.webView;
        NBSWebViewClient nbsWebViewClient = new NBSWebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Any SSL certificate error cancels the load instead of proceeding.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Class[] clsArr = {WebView.class, SslErrorHandler.class, SslError.class};
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 20787, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                handler.cancel();
            }

            // Keeps the default URL handling unless a hot patch supplies a result.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Class[] clsArr = {WebView.class, WebResourceRequest.class};
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 20788, clsArr, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        // The variable is declared as WebView, so for any non-null view the instrumented
        // NBSWebLoadInstrument setter installs the client.
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(nbsWebViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, nbsWebViewClient);
        }
        // Without a message, content or garageInfo, no bridge is added, nothing is loaded and the
        // location fields stay null, so the map chooser later receives null values.
        if (msg != null && msg.content != null) {
            ClaimDetailMessage.ClaimDetailContent content = msg.content;
            if (content != null && content.garageInfo != null) {
                latitude = content.garageInfo.latitude;
                longitude = content.garageInfo.longitude;
                this.address = content.garageInfo.address;
                // The bridge must be added before loadUrl, because it becomes visible to a page
                // only on the next load; scripts reach it as the global object named android.
                this.webView.addJavascriptInterface(new WebViewClientInterface(), "android");
                this.webView.loadUrl("file:///android_asset/web/map.html");
                // A null or empty telephone clears the label rather than showing the prefix with
                // nothing after it.
                if (!TextUtils.isEmpty(content.garageInfo.telephone)) {
                    becallInfo.setText("联系电话 " + content.garageInfo.telephone);
                } else {
                    becallInfo.setText("");
                }
            }
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(context, listener);
        builder.setContentView(view);
        this.dialog = builder.create();
        // One listener serves both buttons and branches on the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20789, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Closing reports a null choice to the callback before dismissing, so the caller
                // can tell closing apart from picking a map.
                if (v.getId() == R.id.close) {

                    if (callback != null)
                        callback.onConfirm(null);
                    dialog.dismiss();
                } else if (v.getId() == R.id.select_location_type) {

                  // LocationDialog.this.address is needed because the local TextView named address
                  // shadows the field; the stored strings, not the view, go to navigation.
                  showMapChooser(context, longitude, latitude, LocationDialog.this.address, listener, callback);

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // Both ids must exist in dialog_repair_addr_layout for the builder to attach the listener.
        builder.setClickListener(R.id.close, onClickListener).setClickListener(R.id.select_location_type, onClickListener);

        // this.dialog is already assigned here, so later dismiss calls from either handler find it
        // set.
        this.dialog.show();
    }


    @NBSInstrumented
    public class WebViewClientInterface extends NBSWebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void getLocationInfo(final String functionName) {
            if (PatchProxy.proxy(new Object[]{functionName}, this, changeQuickRedirect, false, 20791, new Class[]{String.class}, Void.TYPE).isSupported) {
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
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20793, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // WebView methods must be called on the UI thread, which is why this loadUrl
                    // runs inside runOnUiThread rather than directly in the bridge method.
                    webView.loadUrl("javascript:" + functionName + "(" + new GsonHelper().toJson(locationInfo) +
                            ")");

                }
            });


        }

        @JavascriptInterface
        public void showToast(final String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 20792, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger.logDebug("vc   showToast  " + message);
            ((Activity) context).runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20794, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });

        }
    }


    /**
     * Adds a label for each navigation app found installed, in a fixed order; with none installed,
     * the SelectListDialog receives an empty list.
     */
    private void showMapChooser(final Context context, final String longitude, final String latitude, final String address, CustomDialog.DialogRegistry listener, final ClaimDialogHelper.ClaimDialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, longitude, latitude, address, listener, callback}, this, changeQuickRedirect, false, 20786, new Class[]{Context.class, String.class, String.class, String.class, CustomDialog.DialogRegistry.class, ClaimDialogHelper.ClaimDialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        ArrayList<String> mapTypes = new ArrayList<>();
        if (MapNavigator.isBaiduMapInstalled(context)) {
            mapTypes.add("百度地图");
        }

        if (MapNavigator.isAmapInstalled(context)) {
            mapTypes.add("高德地图");
        }

        if (MapNavigator.isTencentMapInstalled(context)) {
            mapTypes.add("腾讯地图");
        }

        final SelectListDialog listDialog = new SelectListDialog();
        // The empty string and the title are passed straight to SelectListDialog; the selection
        // handler receives one of the labels added above.
        listDialog.show(context, mapTypes, "", "请选择地图", listener, new SelectListDialog.ItemSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void onItemSelected(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20790, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // These labels must match the ones added above exactly; an unmatched type starts
                // no navigation but still reports to the callback and closes.
                if ("百度地图".equals(type)) {
                    MapNavigator.navigateWithBaiduMap(context, longitude, latitude, address);

                } else if ("高德地图".equals(type)) {
                    MapNavigator.navigateWithAmap(context, longitude, latitude, address);

                } else if ("腾讯地图".equals(type)) {
                    MapNavigator.navigateWithQqMap(context, longitude, latitude, address);

                }

                // Reports the chosen label, then dismisses the location dialog stored in the
                // field, not the list dialog.
                if (callback != null)
                    callback.onConfirm(type);

                dialog.dismiss();

            }
        });
    }
}
