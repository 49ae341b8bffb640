/*
 * Starts a UnionPay payment by transaction number and turns the activity result into PayCallback
 * calls. pay registers a result listener on the dispatcher first. startPay then either launches
 * the payment app or, when it is not installed, shows a toast and reports failure at once.
 */
package com.minofen.user.pay.channel;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.UPPayAssistEx;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.pay.PayCallback;
import com.minofen.user.pay.PayChannel;
import com.minofen.user.webview.ActivityResultDispatcher;

import org.json.JSONObject;

/**
 * 银联支付
 * 
 */
public class UnionPayChannel implements PayChannel {
    private String payMode;

    public UnionPayChannel() {
        // "00" is the mode string passed to UPPayAssistEx.startPay for every payment from this
        // channel.
        payMode = "00";
    }

    public void startPay(Activity activity, JSONObject channelParams, PayCallback callback) {
        // The payParams object is expected to carry the transaction number under "tn".
        JSONObject params = channelParams.optJSONObject("payParams");
        if (UPPayAssistEx.checkInstalled(activity)) {
            UPPayAssistEx.startPay(activity, null, null, params.optString("tn"), payMode);
        } else {
            ToastUtils.showToastWithFallback("您还未下载云闪付APP，无法完成支付~！");
            // Both memo and result are empty strings in the not-installed case.
            callback.onFailure("", "");
        }
    }

    @Override
    public void pay(final ActivityResultDispatcher dispatcher, JSONObject channelParams, final PayCallback callback) {
        if (dispatcher == null || dispatcher.activity == null) {
            return;
        }
        dispatcher.setListener(new ActivityResultDispatcher.ResultCallback() {
            @Override
            public void handleResult(int requestCode, int resultCode, Intent data) {
                // A null Intent produces no callback, and so does a pay_result other than success,
                // fail or cancel (compared case-insensitively).
                if (data == null) {
                    return;
                }
                // 支付结果描述
                String result = data.getExtras().getString("pay_result");
                // 支付结果判断
                if (result.equalsIgnoreCase("success")) {
                    callback.onSuccess("支付成功！", "支付成功！");
                } else if (result.equalsIgnoreCase("fail")) {
                    callback.onFailure("支付失败！", "支付失败！");
                } else if (result.equalsIgnoreCase("cancel")) {
                    callback.onCancel("用户取消了支付");
                }
            }
        });

        startPay(dispatcher.activity, channelParams, callback);
    }
}
