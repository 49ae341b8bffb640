/*
 * Invocation handler placed behind a proxy that stands in for either a click listener or a WebView
 * provider. A call whose method name contains "onClick" is reported as click event 99 with a path
 * built for the clicked view. A "loadUrl" call is reported with its URL. Either way, and for every
 * other method, the call is then forwarded to the wrapped target. Reporting failures are caught,
 * so the original call still runs.
 */
package com.za.hook;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.za.analytics.AnalyticsManager;
import com.za.data.ViewPath;
import com.za.log.EventUtil;
import com.za.log.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

@NBSInstrumented
public class ClickHookHandler implements InvocationHandler {
    private Object target = null;
    private AnalyticsManager tracker = null;
    private String hashChangeScript = "var orignalHashChangedFunc = null;\n" +
            "function hashDidChanged() {\n" +
            "AndroidFunction.showToast(document.location.toString());" +
            "};\n" +
            "if( (\"onhashchange\" in window) && ((typeof document.documentMode===\"undefined\") || document.documentMode==8)) {\n" +
            "    if (null != window.onhashchange) {\n" +
            "        orignalHashChangedFunc = window.onhashchange\n" +
            "    }\n" +
            "    window.onhashchange = hashDidChanged;\n" +
            "} else {\n" +
            "}";

    public ClickHookHandler(Object target) {
        this.target = target;
        tracker = AnalyticsManager.getInstance();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // With no target, nothing is forwarded and the proxy call returns null.
        if (target == null) {
            return null;
        }
        String methodName = method.getName();

        // A substring match, so any method whose name contains "onClick" is treated as a click; if
        // args[0] is not a View, the cast throws and the catch skips reporting.
        if (methodName.contains("onClick")) {
            try {
                View v = (View) args[0];
                String extras = null;
                if (null != v && null != v.getTag()) {
                    // Only a String tag is sent as extras. Any other tag type leaves extras null,
                    // and the event is still sent.
                    if (v.getTag() instanceof String) {
                        extras = (String) v.getTag();
                    }
                }
                // The reported string is the filtered view path, then "$" and the view's JSON; for
                // example, path "A/B" and JSON {"t":"x"} give "A/B${"t":"x"}". Either part is left
                // out when it is null.
                StringBuilder builder = new StringBuilder();

                final ViewPath viewPath = EventUtil.getViewPath(v);
                if (null != viewPath) {
                    builder.append(EventUtil.filterViewPath(viewPath.toString()));
                }

                final JSONObject json = EventUtil.getViewJson(v);
                if (json != null) {
                    builder.append("$").append(!(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json));
                }
                // The indexed path is built from the same string but appears only in the debug
                // log, not in the upload.
                String idxPath = EventUtil.buildIndexedPath(v, builder.toString());
                Logger.debug("HookHandler", "ONCLICK:" + v.toString() + "---" + idxPath + "---" + extras);
                tracker.uploadAutoPointEvent(99, builder.toString(), extras);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (methodName.equals("loadUrl")) {
            try {
                String url = (String) args[0];
                tracker.uploadAutoPointH5(0, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Forwarding happens after reporting, so the real listener or provider always receives the
        // call, with its original arguments.
        return method.invoke(target, args);
    }
}
