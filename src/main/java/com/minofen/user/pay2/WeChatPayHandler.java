/*
 * Implements the WeChat payment channel. pay copies the server-issued payParams into fields,
 * stores the listener under the prepay id, and sends a PayReq through the WeChat SDK. takeCallback
 * lets a caller holding that prepay id retrieve and remove the listener. getAppId returns the app
 * id saved by the most recent payment.
 */
package com.minofen.user.pay2;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.user.pay.PayChannel;
import com.minofen.user.pay.PayResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WeChatPayHandler implements PayChannel {

    /**
     * Static, so each pay call replaces it and getAppId reports the latest payment's value; it is
     * null before any payment.
     */
    private static String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    // 以prepayId为键，暂存等待支付结果的回调
    private static Map<String, PayResultListener> pendingCallbacks = new HashMap<>();

    @Override
    public void pay(Activity context, JSONObject payInfo, PayResultListener listener) {
        saveParams(payInfo);

        // Must run after saveParams so prepayId holds this request's id. A second payment with the
        // same prepayId replaces the earlier listener.
        pendingCallbacks.put(this.prepayId, listener);

        IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, appId);
        mWxApi.sendReq(buildPayReq());
    }

    private void saveParams(JSONObject payInfo) {
        JSONObject payParams = payInfo.optJSONObject("payParams");
        // optString returns an empty string for any missing key, so an incomplete payParams still
        // builds a request, with empty values.
        appId = payParams.optString("appid");
        partnerId = payParams.optString("partnerid");
        prepayId = payParams.optString("prepayid");
        packageValue = payParams.optString("package");
        nonceStr = payParams.optString("noncestr");
        timeStamp = payParams.optString("timestamp");
        sign = payParams.optString("sign");
    }

    private PayReq buildPayReq() {
        PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = packageValue;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;

        return payReq;
    }

    public static PayResultListener takeCallback(String payId) {
        // Returns null when no listener is stored for payId, for example when it was already
        // taken. Removing the entry means each listener is handed out at most once.
        PayResultListener pendingCallback = pendingCallbacks.get(payId);
        pendingCallbacks.remove(payId);
        return pendingCallback;
    }

    public static String getAppId() {
        return appId;
    }
}
