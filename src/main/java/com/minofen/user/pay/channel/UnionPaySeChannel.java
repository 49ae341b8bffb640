/*
 * Starts a UnionPay SE payment and maps the returned activity result onto a PayCallback. pay
 * installs the dispatcher listener before calling startSePay. startSePay queries SE pay info from
 * the SDK, reporting failure from the query's onError, then starts the SE payment with the
 * transaction number. Result handling matches the plain UnionPay channel: success, fail and cancel
 * map to the three callback methods.
 */
package com.minofen.user.pay.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.minofen.user.pay.PayCallback;
import com.minofen.user.pay.PayChannel;
import com.minofen.user.webview.ActivityResultDispatcher;

import org.json.JSONObject;

/**
 * 华为支付
 * 
 */
public class UnionPaySeChannel implements PayChannel {
    private String payMode;

    public UnionPaySeChannel() {
        payMode = "00";
    }

    public void startSePay(final Activity activity, JSONObject channelParams, final PayCallback callback) {
        JSONObject params = channelParams.optJSONObject("payParams");

        // Only onError reports anything; onResult takes no action.
        UPPayAssistEx.getSEPayInfo(activity, new UPQuerySEPayInfoCallback() {

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                callback.onFailure("该手机不支持华为支付", "该手机不支持华为支付");
            }

            @Override
            public void onResult(String seName, String seType, int cardCount, Bundle extras) {
            }
        });

        // startSEPay is called right after the query is issued, with the tn from payParams, mode
        // "00" and the fixed value "04".
        UPPayAssistEx.startSEPay(activity, null, null, params.optString("tn"), payMode, "04");
    }

    @Override
    public void pay(final ActivityResultDispatcher dispatcher, JSONObject channelParams, final PayCallback callback) {
        if (dispatcher == null || dispatcher.activity == null) {
            return;
        }
        dispatcher.setListener(new ActivityResultDispatcher.ResultCallback() {

            @Override
            public void handleResult(int requestCode, int resultCode, Intent data) {
                // A null Intent and any pay_result other than success, fail or cancel produce no
                // callback; the comparison ignores case.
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

        startSePay(dispatcher.activity, channelParams, callback);
    }
}
