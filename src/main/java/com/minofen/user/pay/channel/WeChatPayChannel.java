/*
 * Sends a WeChat Pay request built from server-supplied parameters and keeps the caller's
 * PayCallback for later lookup. startPay copies the fields of payParams into this instance and
 * stores the callback in a static map keyed by prepayId. It then creates an IWXAPI for the app id
 * and sends a PayReq. No result arrives here; other code can fetch the callback once with
 * takeCallback and read the app id with getAppId.
 */
package com.minofen.user.pay.channel;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.user.pay.PayCallback;
import com.minofen.user.pay.PayChannel;
import com.minofen.user.webview.ActivityResultDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信支付
 * 
 */
public class WeChatPayChannel implements PayChannel {
    /**
     * Static, so every instance shares it; it holds the app id from the most recent startPay.
     */
    private static String appId;
    private String partnerId;
    private String prepayId;
    private String packageName;
    private String nonceStr;
    private String timestamp;
    private String sign;

    private IWXAPI api;

    /**
     * Static map from prepayId to callback; entries stay until takeCallback removes them, and a
     * later payment with the same prepayId replaces the earlier callback.
     */
    private static Map<String, PayCallback> pendingCallbacks = new HashMap<String, PayCallback>();

    /**
     * Returns null for an unknown reqId; removing after reading means each callback can be taken
     * only once.
     */
    public static PayCallback takeCallback(String reqId) {
        PayCallback result = pendingCallbacks.get(reqId);
        pendingCallbacks.remove(reqId);
        return result;
    }

    public static String getAppId() {
        return appId;
    }

    private void parseParams(JSONObject channelParams) {
        JSONObject payParams = channelParams.optJSONObject("payParams");
        // optString gives an empty string for any missing key, so absent fields reach PayReq as
        // empty strings.
        appId = payParams.optString("appid");
        partnerId = payParams.optString("partnerid");
        prepayId = payParams.optString("prepayid");
        packageName = payParams.optString("package");
        nonceStr = payParams.optString("noncestr");
        timestamp = payParams.optString("timestamp");
        sign = payParams.optString("sign");
    }

    private PayReq buildRequest() {
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageName;
        request.nonceStr = nonceStr;
        request.timeStamp = timestamp;
        request.sign = sign;
        return request;
    }

    public void startPay(final Activity activity, JSONObject channelParams, PayCallback callback) {
        parseParams(channelParams);
        pendingCallbacks.put(prepayId, callback);
        api = WXAPIFactory.createWXAPI(activity, appId);
        PayReq request = buildRequest();
        api.sendReq(request);
    }

    @Override
    public void pay(final ActivityResultDispatcher dispatcher, JSONObject channelParams, final PayCallback callback) {
        if (dispatcher == null || dispatcher.activity == null) {
            return;
        }
        startPay(dispatcher.activity, channelParams, callback);
    }
}
