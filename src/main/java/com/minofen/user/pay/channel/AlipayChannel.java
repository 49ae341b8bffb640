/*
 * Runs an Alipay SDK payment and reports its result through a PayCallback. startAlipay stores the
 * callback, makes sure a main-thread AlipayHandler exists, then calls PayTask.payV2 on a new
 * background thread, because that call blocks until the payment finishes. The raw result map is
 * posted to the handler as message 1. There AlipayResult extracts its fields, and resultStatus
 * decides which callback method fires. The callback field is read by the handler and replaced on
 * each startAlipay call.
 */
package com.minofen.user.pay.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.minofen.user.pay.PayCallback;
import com.minofen.user.pay.PayChannel;
import com.minofen.user.webview.ActivityResultDispatcher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付
 * 
 */
public class AlipayChannel implements PayChannel {
    private AlipayHandler handler;
    private PayCallback callback;

    /**
     * Holds three fields of the SDK result map; other keys are ignored, and a null map leaves all
     * three null.
     */
    private class AlipayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public AlipayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getResult() {
            return result;
        }

        /**
         * When memo is null or empty, falls back to sub_msg under alipay_trade_app_pay_response in
         * the JSON result; if result cannot be parsed as JSON, the error is printed and the empty
         * memo is returned.
         */
        public String getMemo() {
            String s = memo;
            if (TextUtils.isEmpty(s)) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    JSONObject tradeObj = resultObj.optJSONObject("alipay_trade_app_pay_response");
                    if (tradeObj != null) {
                        s = tradeObj.optString("sub_msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return s;
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }
    }

    class AlipayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1, sent by the pay thread, is handled; other codes are ignored.
            switch (msg.what) {
                case 1: {
                    AlipayResult result = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (callback != null) {
                            callback.onSuccess(result.getMemo(), result.result);
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户取消了支付
                        if (callback != null) {
                            callback.onCancel(result.getMemo());
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(result.getMemo(), result.result);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The handler is created on the UI thread, so it binds to the main looper and callbacks run
     * there. The second null check inside the Runnable keeps one instance when several creations
     * are queued.
     */
    private void ensureHandler(final Activity activity) {
        if (handler == null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (handler == null) {
                        handler = new AlipayHandler();
                    }
                }
            });

        }
    }

    public void startAlipay(final Activity activity, JSONObject channelParams, PayCallback payCallback) {
        this.callback = payCallback;
        // optString yields an empty string when payParams is absent, and that string is what payV2
        // receives.
        final String payParams = channelParams.optString("payParams");
        ensureHandler(activity);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payParams, true);

                // The result map travels as the message object and is cast back to Map in
                // handleMessage.
                Message msg = handler.obtainMessage(1, result);
                msg.sendToTarget();
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void pay(final ActivityResultDispatcher dispatcher, JSONObject channelParams, PayCallback callback) {
        // Without an activity there is nothing to launch the payment from, so the call returns
        // without invoking the callback.
        if (dispatcher == null || dispatcher.activity == null) {
            return;
        }
        startAlipay(dispatcher.activity, channelParams, callback);
    }
}
