/*
 * Starts a payment and reports its outcome. pay pulls the order fields out of the request's
 * "value" object, and payWithChannel finds a handler for the named channel and starts it. Each
 * success, failure or cancel is then relayed to a PayCallback as a JSON string. Handlers are found
 * through PayChannelRegistry and created fresh through a no-argument constructor on each payment.
 * Result strings, including those for early errors, come from buildResult, so they carry the same
 * six keys with status 1, -1 or -2; a null activity ends the call with no callback.
 */
package com.minofen.user.pay;

import android.app.Activity;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;

import org.json.JSONObject;

@NBSInstrumented
public final class PayManager {
    /**
     * Used only as the log tag for instantiation errors in resolveChannel.
     */
    private static String TAG = "e";

    public PayManager() {
    }

    /**
     * 支付.
     *
     * @param params 支付内容，支付信息位于 "value" 中
     */
    public static void pay(Activity activity, JSONObject params, PayCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, null, changeQuickRedirect, true, 20617, new Class[]{Activity.class, JSONObject.class, PayCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity returns without any callback, so the caller gets no result at all.
        if (activity == null) {
            return;
        }
        // params itself must be non-null. A missing or non-object "value" is reported as a failure
        // with status -1 and empty channel and order fields.
        JSONObject value = params.optJSONObject("value");
        if (value == null) {
            if (callback != null) {
                callback.onFailure(buildResult((String) null, (String) null, (String) null, "参数不能为空", (String) null, -1));
            }
            return;
        }
        // optString gives an empty string for missing keys, so an absent channel name simply fails
        // the registry lookup; channelPayParams may still be null here.
        String channel = value.optString("channel");
        String orderNo = value.optString("orderNo");
        String outTradeNo = value.optString("outTradeNo");
        JSONObject channelPayParams = value.optJSONObject("channelPayParams");
        payWithChannel(activity, channel, channelPayParams, orderNo, outTradeNo, callback);
    }

    /**
     * 使用指定支付渠道进行支付.
     *
     * @param channelName       支付渠道.
     * @param channelPayParams  支付参数.
     * @param orderNo           订单号.
     * @param callback          支付结果回调.
     */
    private static void payWithChannel(final Activity activity, final String channelName,
                                       final JSONObject channelPayParams, final String orderNo,
                                       final String outTradeNo, final PayCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, channelName, channelPayParams, orderNo, outTradeNo, callback}, null, changeQuickRedirect, true, 20618, new Class[]{Activity.class, String.class, JSONObject.class, String.class, String.class, PayCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // A name not in the registry, or a class that cannot be instantiated, yields null and a
        // failure callback with status -1 that still carries the order fields.
        PayChannel channel = resolveChannel(channelName);
        if (channel == null) {
            if (callback != null) {
                callback.onFailure(buildResult(channelName, orderNo, outTradeNo, "不支持的支付方式", (String) null, -1));
            }
            return;
        }
        // The anonymous listener captures channelName, orderNo and outTradeNo, so each outcome
        // carries them back. Success maps to status 1 and failure to -1.
        channel.pay(activity, channelPayParams, new PayResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String memo, String result) {
                if (PatchProxy.proxy(new Object[]{memo, result}, this, changeQuickRedirect, false, 20621, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(PayManager.buildResult(channelName, orderNo, outTradeNo, memo, result, 1));
                }
            }

            @Override
            public void onFailure(String memo, String result) {
                if (PatchProxy.proxy(new Object[]{memo, result}, this, changeQuickRedirect, false, 20622, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(PayManager.buildResult(channelName, orderNo, outTradeNo, memo, result, -1));
                }
            }

            @Override
            public void onCancel(String memo) {
                if (PatchProxy.proxy(new Object[]{memo}, this, changeQuickRedirect, false, 20623, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // On cancel the handler's memo moves into the result field, memo gets a fixed
                    // cancel text, and status is -2.
                    callback.onCancel(PayManager.buildResult(channelName, orderNo, outTradeNo, "取消支付", memo, -2));
                }
            }
        });
    }

    /**
     * Builds a new PayChannel for each call, so handler state such as a stored listener is never
     * shared between payments; instantiation errors are logged and turned into null.
     */
    private static PayChannel resolveChannel(String channelName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelName}, null, changeQuickRedirect, true, 20619, new Class[]{String.class}, PayChannel.class);
        if (proxyResult.isSupported) {
            return (PayChannel) proxyResult.result;
        }
        Class channelClass = PayChannelRegistry.findChannelClass(channelName);
        // Classes that do not implement PayChannel are rejected before instantiation, so the cast
        // below cannot fail for them.
        if (channelClass != null && PayChannel.class.isAssignableFrom(channelClass)) {
            try {
                return (PayChannel) channelClass.newInstance();
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
        return null;
    }

    /**
     * Builds the string handed to PayCallback; null inputs become empty strings, so every key is
     * always present. For example, channel "alipay_app", orderNo "A1", desc "x", and null
     * outTradeNo and result with status -2 give channel "alipay_app", orderNo "A1", outTradeNo "",
     * memo "x", result "" and status -2, with keys in no fixed order.
     */
    private static String buildResult(String channel, String orderNo, String outTradeNo, String desc, String result, int status) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channel, orderNo, outTradeNo, desc, result, new Integer(status)}, null, changeQuickRedirect, true, 20620, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        HashMap data = new HashMap();
        data.put("channel", channel == null?"":channel);
        data.put("orderNo", orderNo == null?"":orderNo);
        data.put("outTradeNo", outTradeNo == null?"":outTradeNo);
        data.put("memo", desc == null?"":desc);
        data.put("result", result == null?"":result);
        data.put("status", Integer.valueOf(status));
        JSONObject resultJson = new JSONObject(data);
        // For the non-null resultJson built above, the instanceof test is true, so the
        // instrumented toString is the branch taken.
        return (resultJson instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(resultJson) : resultJson.toString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registry keys for two channels; they are typed Object but hold Strings, so lookups by a
     * String name match them through equals.
     */
    public static class ChannelNames {
        public static final Object UNIONPAY_CHANNEL;
        public static final Object HUAWEI_CHANNEL;

        public ChannelNames() {
        }

        static {
            UNIONPAY_CHANNEL = "unionpay_app";
            HUAWEI_CHANNEL = "huaweipay";
        }
    }

    /**
     * 支付结果回调.
     *
     */
    public interface PayCallback {

        /**
         * 成功支付.
         *
         * @param result 支付结果.
         * @see #onFailure(String)
         * @see #onCancel(String)
         */
        void onSuccess(String result);

        /**
         * 支付失败.
         *
         * @param result 支付结果.
         * @see #onSuccess(String)
         * @see #onCancel(String)
         */
        void onFailure(String result);

        /**
         * 取消支付.
         *
         * @param result 支付结果.
         * @see #onSuccess(String)
         * @see #onFailure(String)
         */
        void onCancel(String result);

    }
}
