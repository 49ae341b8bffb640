/*
 * Wraps a target object behind a dynamic proxy and records analytics events for some calls before
 * forwarding every call to that target. A method whose name contains onClick is turned into an
 * event built from the clicked view. A loadUrl call tracks the URL, registers JsBridge as
 * AndroidFunction on the target, and loads the hash-change script before the original call runs.
 * The script and the bridge work together: page hash changes reach JsBridge.showToast, which
 * tracks them with the same code 0 as loadUrl.
 */
package com.talmetec.hook;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.za.analytics.EventViewUtil;
import com.za.analytics.LogUtil;
import com.za.tracker.EventTracker;
import com.za.visualdata.ViewPath;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class HookHandler implements InvocationHandler
{
    /**
     * The wrapped listener or provider; every intercepted call is forwarded to it at the end of
     * invoke.
     */
    private Object       target    = null;

    private EventTracker stats     = null;

    /**
     * Saves any existing window.onhashchange, then installs a handler that passes
     * document.location to AndroidFunction.showToast and calls the saved handler. It only installs
     * when the browser supports onhashchange and documentMode is undefined or 8.
     */
    private String       hashScript=  "var orignalHashChangedFunc = null;\n" + 
            "function hashDidChanged() {\n" + 
            "AndroidFunction.showToast(document.location.toString());\n" + 
            "if (null != orignalHashChangedFunc) { orignalHashChangedFunc.apply(this, arguments); }};\n" + 
            "if( (\"onhashchange\" in window) && ((typeof document.documentMode===\"undefined\") || document.documentMode==8)) {\n" + 
            "    if (null != window.onhashchange) {\n" + 
            "        orignalHashChangedFunc = window.onhashchange\n" + 
            "    }\n" + 
            "    window.onhashchange = hashDidChanged;\n" + 
            "} else {\n" + 
            "}";

    public HookHandler(Object target)
    {
        super();
        this.target = target;
        stats = EventTracker.getInstance();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        Object retval = null;
        // With no target there is nothing to forward to, so the call returns null and nothing is
        // tracked.
        if (null == target)
        {
            return retval;
        }
        String methodName = method.getName();
        LogUtil.logDebug("HookHandler", "method:" + methodName);
        // Any method whose name contains onClick matches, not only onClick itself.
        if (methodName.contains("onClick"))  // 如果是click事件
        {
            try
            {
                // The cast and every step after it sit inside the try, so a missing or non-View
                // argument only skips tracking, and the call is still forwarded below.
                View clickView = (View) args[0];
                String title = null;
                if (clickView != null && clickView.getTag() instanceof String)
                {
                    title = (String) clickView.getTag();
                }
                StringBuilder data = new StringBuilder();

                ViewPath vp = EventViewUtil.getViewPath(clickView);
                if ( null != vp)
                {
                    String pathStr = vp.toString();
                    data.append(EventViewUtil.filterViewPath(pathStr));
                }

                JSONObject props = EventViewUtil.buildViewJson(clickView);
                if (props != null)
                {
                    // A filtered path P and properties {"k":1} give the string P${"k":1}; if there
                    // is no path, the data starts with $.
                    data.append("$").append(props.toString());
                }
                LogUtil.logDebug("HookHandler", "ONCLICK:" + clickView.toString() + "---" + data.toString() + "---"
                        + title);
                stats.track(99, data.toString(), title);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (methodName.equals("loadUrl"))
        {
            try
            {
                String url = (String) args[0];
                stats.track(0, url);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                Class<?> cls = target.getClass();
                if (null != cls)
                {
                    // getDeclaredMethod searches only the target's own class, not its
                    // superclasses; if the method is not found there, the exception is caught
                    // below and the original loadUrl still runs.
                    Method mt = cls.getDeclaredMethod("addJavascriptInterface", Object.class, String.class);
                    if (!mt.isAccessible())
                    {
                        mt.setAccessible(true);
                    }
                    // The bridge is registered before the script runs, so the script's
                    // AndroidFunction calls have a receiver.
                    mt.invoke(target, new JsBridge(), "AndroidFunction");
                    String script = "javascript:" + hashScript;
                    // The script is loaded as a javascript: URL through the same intercepted
                    // method, before the original URL is loaded at the final forward.
                    method.invoke(target, script);
                } else
                {
                    LogUtil.logError("HookHandler", "null == cls");

                }
            } catch (Exception e)
            {
                e.printStackTrace();
                LogUtil.logError("HookHandler", "(WebView)mBase");

            }
        }
        // Always forwards with the original arguments; an exception thrown by the target reaches
        // the caller wrapped by Method.invoke.
        return method.invoke(target, args);
    }

    public class JsBridge
    {
        public JsBridge()
        {

        }

        /**
         * On API 17 and later only annotated methods are visible to JavaScript. Despite its name,
         * this method shows no toast: it logs the string and tracks it with code 0.
         */
        @JavascriptInterface
        public void showToast(String title)
        {
            LogUtil.logDebug("HookHandler", "JavaScriptInterface:" + title);
            stats.track(0, title);
        }
    }

}
