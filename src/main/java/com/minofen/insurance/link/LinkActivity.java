/*
 * Receives a deep-link Intent, acts on its URI and finishes itself at the end of every path
 * through onCreate's own body, so it never stays on screen. The URI host picks the path: one host
 * turns a JSON "params" query value into a WebActivity URL, another sends a local broadcast, and
 * any other non-empty host is handed to AppRouter. A missing URI or an empty host routes to the
 * prev-level route instead. Each method first offers its call to PatchProxy with
 * changeQuickRedirect and returns early when the proxy reports isSupported; otherwise NBS calls
 * bracket the superclass lifecycle call.
 */
package com.minofen.insurance.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.manager.DomainWhitelist;
import com.minofen.user.webview.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LinkActivity extends Activity {
    /**
     * Action of the local broadcast sent for the "alipay.policy.bind" host; receivers must
     * register through LocalBroadcastManager under this exact string to get it.
     */
    public static String renewalSuccessAction = "com.minofen.insurance.policy.renewal.succeess";
    /**
     * Shared by every PatchProxy.proxy call in this class; each call also passes its own numeric
     * id and the argument and return types of the method it stands in for.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5519, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // getData() is null when the activity is started without a URI; that case falls through to
        // the default route at the bottom.
        Uri uri = getIntent().getData();

        if (null != uri) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                switch (host) {
                    case "alipay.nosecretpayment": {
                        try {
                            Intent i = new Intent(this, WebActivity.class);
                            // CLEAR_TOP together with SINGLE_TOP makes an existing WebActivity on
                            // the back stack receive the Intent, with the activities above it
                            // cleared, instead of stacking a new one.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            String params = uri.getQueryParameter("params");
                            // A missing "params" value becomes "{}", which has no "url" key, so
                            // getString throws JSONException; the catch only logs it, and the
                            // activity still finishes without opening anything.
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(params == null ? "{}" : params);
                            String url = jsonObject.getString("url");
                            // Appends the whole incoming query, including the params value itself:
                            // url "p?a=1" with query "params=X&b=2" gives "p?a=1&params=X&b=2";
                            // without a "?" in url the joiner is "?".
                            String urlWithQuery = url + (url.contains("?") ? "&" : "?") + uri.getQuery();
                            i.putExtra("ali_nos_pay_url", urlWithQuery);
                            i.putExtra("url", urlWithQuery);
                            // The whitelist sees only the bare url from params, not the appended
                            // query; an untrusted url starts nothing and the activity just
                            // finishes.
                            if (DomainWhitelist.getInstance().isTrustedUrl(url)) {
                                startActivity(i);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finish();
                        // Closes the NBS trace started at the top of onCreate; each return path
                        // after tracing begins makes this call.
                        NBSAppInstrumentation.activityCreateEndIns();
                        return;
                    }
                    case "alipay.policy.bind": {
                        // Only broadcasts within this process; the URI's query is not read on this
                        // path.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(renewalSuccessAction));
                        finish();
                        NBSAppInstrumentation.activityCreateEndIns();
                        return;
                    }
                }

                // When the app environment is not yet initialized, the prev-level route is
                // navigated first and the deep link second, so both navigations happen in that
                // order.
                if (!AppEnv.initialized) {
                    new AppRouter().navigate(this, "zaapp://zai.prev.level");
                }
                new AppRouter().navigate(this, uri.toString());
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }

        // Reached only when the URI is null or its host is empty.
        new AppRouter().navigate(this, "zaapp://zai.prev.level");
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed for the argument array; when patched, the proxy's result is unboxed as
        // the handled flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 5521, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5520, new Class[0], Void.TYPE).isSupported)
            return;
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5524, new Class[0], Void.TYPE).isSupported)
            return;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5522, new Class[0], Void.TYPE).isSupported)
            return;
        // Reports the start to the state monitor before super; onStop reports the matching stop to
        // the same monitor.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5523, new Class[0], Void.TYPE).isSupported)
            return;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
