/*
 * Turns a JSON command string from the page into a JsBridgeRequest and maps its functionName to a
 * public JsBridgeService method of the same name, found by reflection. Results flow back through
 * JsServiceListener into a JsCoreAsycCallListener. callBack then hands the result to the page by
 * loading a javascript: URL that calls the request's completion function with the serialized
 * response. The page call always runs through ThreadUtils.runOnMainThread.
 */
package com.minofen.user.webview.jsbridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.user.webview.WebViewCallback;
import com.minofen.user.webview.jsbridge.bean.common.JsBridgeRequest;
import com.minofen.user.webview.jsbridge.bean.common.JsBridgeResponse;
import com.minofen.user.webview.jsbridge.bean.common.JsServiceListener;
import com.minofen.user.webview.jsbridge.bean.common.ResolveEntry;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 解析Js指令并分发到原生服务
 */
@NBSInstrumented
public class JsBridgeCore {
    /**
     * 解析Js传来的指令数据
     */
    public static ResolveEntry resolve(String requestData) {
        // When parsing throws or functionName is blank, this entry comes back with bean and
        // resolveSuccess never set.
        ResolveEntry entry = new ResolveEntry();
        try {
            JsBridgeRequest request = getRequest(requestData);
            if (!StringUtils.isBlank(request.functionName)) {
                entry.bean = request;
                entry.resolveSuccess = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return entry;
    }

    private static JsBridgeRequest getRequest(String requestData) throws Exception {
        JsBridgeRequest request = new JsBridgeRequest();
        JSONObject json = NBSJSONObjectInstrumentation.init(requestData);
        // "params" is required, and a missing key throws. An object value is kept as its JSON
        // text, e.g. {"a":1} becomes the string {"a":1}.
        request.params = json.get("params").toString();
        request.functionName = (String) json.get("functionName");
        // "complete" is optional: only a missing key is caught here, so the request is still
        // returned with complete unset.
        try {
            request.complete = (String) json.get("complete");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    private static Method getService(String serviceName) {
        try {
            // getMethod sees public methods only, and the parameter types must match exactly:
            // (WebView, String, String, JsServiceListener).
            return JsBridgeService.class.getMethod(serviceName, WebView.class, String.class, String.class, JsServiceListener.class);
        } catch (NoSuchMethodException e) {
            LogUtils.debug("JSBridge 方法未找到调用函数 " + serviceName);
            return null;
        }
    }

    /**
     * 服务执行结果回调监听
     */
    public interface JsCoreAsycCallListener {
        /**
         * @param jsResponse 返回JS的回调
         * @param success    执行结果
         */
        void onServiceDone(JsBridgeResponse jsResponse, boolean success);

        /**
         * @param jsResponse 返回JS回调
         * @param status     指令状态码
         */
        void onServiceInvokeStatusBack(JsBridgeResponse jsResponse, String status);
    }

    /**
     * 分发和执行Java层方法
     */
    static void callService(WebView webView, String url,
                            JsBridgeRequest request,
                            JsBridgeResponse response,
                            ActivityBase activity,
                            WebViewCallback callback,
                            JsCoreAsycCallListener listener) {
        // functionName is used verbatim as the method name, e.g. "share" looks up
        // JsBridgeService.share(WebView, String, String, JsServiceListener).
        Method method = getService(request.functionName);
        if (method == null) {
            // "-1" is the status reported for a function name with no matching service method.
            listener.onServiceInvokeStatusBack(response, "-1");
            return;
        }

        try {
            // A new JsBridgeService is built per call. The service may call the listener
            // immediately or later, and each overload first stores data and extra on the shared
            // response.
            method.invoke(new JsBridgeService(activity, callback), webView, url, request.params, new JsServiceListener() {
                @Override
                public void onServiceDone(boolean success) {
                    listener.onServiceDone(response, success);
                }

                @Override
                public void onServiceDone(boolean success, Object data) {
                    response.data = data;
                    listener.onServiceDone(response, success);
                }

                @Override
                public void onServiceDone(boolean success, Object data, Object extra) {
                    response.data = data;
                    response.extraInfo = extra;
                    listener.onServiceDone(response, success);
                }


            });
        } catch (Exception e) {
            // Covers reflection failures and InvocationTargetException, which wraps anything the
            // service method throws.
            listener.onServiceDone(response, false);
        }
    }

    public static void callBack(final WebView webView, final JsBridgeResponse bridgeBean, final boolean isSuccess) {
        // Without a completion function name there is nothing to call, so the result is dropped.
        if (webView == null || bridgeBean == null || StringUtils.isBlank(bridgeBean.completeCallback)) return;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The status is set on the main thread just before serialization: "1" for success,
                // "0" for failure.
                bridgeBean.status = isSuccess ? "1" : "0";
                // Gson serializes the whole bean, data and extraInfo included, e.g.
                // completeCallback "cb" yields javascript:cb({...}).
                webView.loadUrl("javascript:" + bridgeBean.completeCallback + "(" + new Gson().toJson(bridgeBean) + ")");
            }
        });
    }

    public static void callBack(final WebView webView, final JsBridgeResponse bridgeBean, final String status) {
        if (webView == null || bridgeBean == null || StringUtils.isBlank(bridgeBean.completeCallback) || TextUtils.isEmpty(status)) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Any non-empty status passes through unchanged, e.g. the "-1" that callService
                // reports for an unknown function.
                bridgeBean.status = status;
                webView.loadUrl("javascript:" + bridgeBean.completeCallback + "(" + new Gson().toJson(bridgeBean) + ")");
            }
        });
    }

}
