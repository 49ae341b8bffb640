/*
 * Runs a UnionPay SE payment for a web-view page and reports its outcome to a PayCallback. pay
 * registers a result listener on the dispatcher, then startPay queries SE pay info and launches
 * the payment with the order's tn. The returned pay_result extra is mapped to success, failure or
 * cancel.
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

public class HuaweiPayChannel implements PayChannel {
  /**
   * Passed as the mode argument of every startSEPay call; nothing here changes it.
   */
  private String mode = "00";

  public void startPay(Activity activity, JSONObject jsonObject, final PayCallback callback) {
    // The transaction number "tn" is read from this nested object.
    final JSONObject payParams = jsonObject.optJSONObject("payParams");
    UPPayAssistEx.getSEPayInfo(activity, new UPQuerySEPayInfoCallback() {
      @Override
      public void onResult(final String seName, final String seString, int errorType, Bundle bundle) {
      }

      @Override
      public void onError(final String seName, final String seType, final String errorCode, final String errorDesc) {
        // The callback reports failure with the same text for both message arguments.
        callback.onFailure("该手机不支持华为支付","该手机不支持华为支付");
      }
    });
    String tn = payParams.optString("tn");
    UPPayAssistEx.startSEPay(activity, null, null, tn, mode, "04");
  }

  @Override
  public void pay(final ActivityResultDispatcher dispatcher, final JSONObject jsonObject, final PayCallback callback) {
    // With no dispatcher or activity, nothing is launched and the callback is never called.
    if(dispatcher == null || dispatcher.activity == null) {
      return;
    }
    // Registered before startPay so the payment activity's result reaches this listener.
    dispatcher.setResultListener(new ActivityResultDispatcher.ResultListener() {
      @Override
      public void onResult(int requestCode, int resultCode, Intent data) {
        // 处理银联手机支付控件返回的支付结果
        if (data == null) {
          return;
        }
        String str = data.getExtras().getString("pay_result");

        // A pay_result other than success, fail or cancel leaves the callback uncalled.
        if (str.equalsIgnoreCase("success")) {
          callback.onSuccess("支付成功！","支付成功！");

        } else if (str.equalsIgnoreCase("fail")) {
          // 支付失败
          callback.onFailure("支付失败！","支付失败！");
        } else if (str.equalsIgnoreCase("cancel")) {
          // 用户取消
          callback.onCancel("用户取消了支付");
        }
      }
    });
    startPay(dispatcher.activity, jsonObject, callback);
  }
}
