/*
 * Wraps a target object so each call made through a dynamic proxy is reported to StatsManager and
 * then forwarded to that target. Calls whose method name contains onClick report a description of
 * the clicked view and its string tag. Calls named loadUrl report the URL, register a JsBridge on
 * the target under the name AndroidFunction, and load a script that reports each later hash change
 * back through that bridge. The original call with the original arguments runs last, and a null
 * target makes every call return null without reaching it.
 */
package com.za.hook;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.za.netlog.DebugConfig;
import com.za.netlog.LogUtil;
import com.za.perf.ViewInfo;
import com.za.tracking.StatsManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * @ClassName HookHandler
 * @Description hook对象
 */

public class HookHandler implements InvocationHandler {

  /**
   * Object every proxied call is forwarded to; set once by the constructor.
   */
  private Object target = null;

  public HookHandler(Object obj) {
    target = obj;
    statistics = StatsManager.getInstance();
  }

  private StatsManager statistics = null;
  /**
   * Script that replaces window.onhashchange with a function sending document.location to
   * AndroidFunction.showToast and then calling any handler it replaced; it installs only where
   * onhashchange exists and documentMode is undefined or 8.
   */
  private String hashScript = "var orignalHashChangedFunc = null;\n" +
          "function hashDidChanged() {\n" +
          "AndroidFunction.showToast(document.location.toString());\n"
          + "if (null != orignalHashChangedFunc) { orignalHashChangedFunc.apply(this, arguments); }};\n"
          + "if( (\"onhashchange\" in window) && ((typeof document.documentMode===\"undefined\") || document.documentMode==8)) {\n"
          + "    if (null != window.onhashchange) {\n"
          + "        orignalHashChangedFunc = window.onhashchange\n" + "    }\n"
          + "    window.onhashchange = hashDidChanged;\n" + "} else {\n" + "}";

  /**
   * 供注入脚本回调的JS接口，上报页面地址变化
   */
  public class JsBridge {

    /**
     * Called from the injected script; despite its name it shows nothing, it only logs the address
     * and uploads it as an H5 point.
     */
    @JavascriptInterface
    public void showToast(String str) {
      LogUtil.logDebug("HookHandler", "JavaScriptInterface:" + str);
      statistics.uploadAutoPointH5(0, str);
    }
  }

  /**
   * key and value stay null unless the click branch fills them; an exception in either branch is
   * printed and the forwarded call below still runs.
   */
  @Override public Object invoke(Object o, Method method, Object[] args) throws Throwable {

    String key = null;
    String value = null;
    if (target == null) {
      return null;
    }
    String methodName = method.getName();

    // A contains test, so any method name with onClick in it counts as a click, and args[0] must
    // then be a View or the cast throws into the catch.
    if (methodName.contains("onClick")) {
      try {
        View view = (View) args[0];
        if (null != view) {
          if (view.getTag() instanceof String) {
            key = (String) view.getTag();
          }
        }
        // sb joins the formatted view info and, after a $ separator, the view's JSON data, each
        // part skipped when null; this string is what gets uploaded.
        StringBuilder sb = new StringBuilder();
        ViewInfo viewInfo = DebugConfig.getViewInfo(view);
        if (null != viewInfo) {
          String result = DebugConfig.formatViewInfo(viewInfo.toString());
          sb.append(result);
        }

        JSONObject data = DebugConfig.getViewData(view);
        if (null != data) {
          sb.append("$");
          sb.append(data.toString());
        }

        value = DebugConfig.describeView(view, sb.toString());

        LogUtil.logDebug("HookHandler", "ONCLICK:" + view.toString() + "---" + value + "---" + key);
        statistics.uploadAutoPointEvent(99, sb.toString(), key);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (methodName.equals("loadUrl")) {
      try {
        String url = (String) args[0];
        statistics.uploadAutoPointH5(0, url);
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // getDeclaredMethod only finds methods declared on the target's own class, not inherited
        // ones.
        Class cls = target.getClass();
        if (null != cls) {

          int length = args.length;
          LogUtil.logDebug("HookHandler", "length:" + length);
          for (int i = 0; i < length; i++) {
            LogUtil.logVerbose("HookHandler", i + "---args:" + args[i] + "---" + String.valueOf(args[i]));
          }
          Method m1 = cls.getDeclaredMethod("addJavascriptInterface", Object.class, String.class);
          if (!m1.isAccessible()) {
            m1.setAccessible(true);
          }
          Object[] params = new Object[2];
          params[0] = new JsBridge();
          params[1] = "AndroidFunction";
          m1.invoke(target, params);
          // Sized to the call's argument count when there are two or more, else one; only the
          // first slot is replaced, with the javascript: URL of the hash script.
          if (length > 0 && 1 != length) {
            params = new Object[length];
          } else {
            params = new Object[1];
          }
          params[0] = "javascript:" + hashScript;
          if (2 == length) {
            method.invoke(target, params[0], params[1]);
          } else {
            method.invoke(target, params);
          }
        } else {
          LogUtil.logError("HookHandler", "null == cls");
        }
      } catch (Exception e) {
        e.printStackTrace();
        LogUtil.logError("HookHandler", "(WebView)mBase");
      }
    }
    // Every call ends here with its original arguments, so after loadUrl the requested URL loads
    // once the script call above has run.
    return method.invoke(target, args);
  }
}
