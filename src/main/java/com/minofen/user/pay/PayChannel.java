package com.minofen.user.pay;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 支付方式.
 */
public interface PayChannel {

    /**
     * 唤起支付.
     *
     * @param channelPayParams 支付参数
     * @param listener         结果监听
     */
    void pay(Activity activity, JSONObject channelPayParams, PayResultListener listener);

}
