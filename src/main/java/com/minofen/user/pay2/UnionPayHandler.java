/*
 * Implements the UnionPay payment channel. pay checks that the wallet app is installed, takes the
 * transaction data from the payParams object and launches the SDK payment screen through
 * RxActivityResult. When that screen returns, createResultObservable builds an observable,
 * observed on the Android main thread, whose subscription runs handleResult. handleResult reads
 * the pay_result extra and calls the listener's success, failure or cancel method. If the wallet
 * is missing, a toast is shown and the listener gets a failure with empty strings.
 */
package com.minofen.user.pay2;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.UPPayAssistEx;
import com.minofen.base.rxactivityresult.ActivityResult;
import com.minofen.base.rxactivityresult.RxActivityResult;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.pay.PayChannel;
import com.minofen.user.pay.PayResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

/**
 * 银联支付SDK
 */
public class UnionPayHandler implements PayChannel {

    @Override
    public void pay(Activity context, JSONObject payInfo, PayResultListener listener) {
        // A null activity ends the call without notifying the listener.
        if (context == null) {
            return;
        }

        final JSONObject tnResp = payInfo.optJSONObject("payParams");

        // When the wallet is installed, startForResult gets two lambdas. The first starts the
        // payment from the supplied activity with mode "00". The second maps the returned request
        // code, result code and intent to the result observable.
        if (UPPayAssistEx.checkWalletInstalled(context)) {
            RxActivityResult.with(context)
                    .startForResult(payActivity -> startPay(tnResp, "00", payActivity),
                        (requestCode, resultCode, data) -> createResultObservable(listener, requestCode, resultCode, data))
                    .subscribe(UnionPayHandler::consumeResult, Throwable::printStackTrace);
        } else {
            ToastUtils.showToastWithFallback("您还未下载云闪付APP，无法完成支付~！");
            listener.onFailure("", "");
        }

    }

    private static void startPay(JSONObject tnRespJson, String mode, Activity activity) {
        // Only the tn value is taken from payParams; optString yields an empty string when it is
        // absent.
        UPPayAssistEx.startPay(activity, null, null, tnRespJson.optString("tn"), mode);
    }

    private static Observable createResultObservable(PayResultListener listener, int requestCode, int resultCode, Intent data) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> handleResult(data, listener, emitter)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static void handleResult(Intent data, PayResultListener listener, ObservableEmitter emitter) throws Exception {
        // Completes the emitter first, so the observable finishes even on the early return below,
        // where no listener method is called.
        emitter.onComplete();
        if (data == null || data.getExtras() == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        // Matching ignores case. Any other pay_result value, or a missing one, calls no listener
        // method.
        if ("success".equalsIgnoreCase(payResult)) {
            listener.onSuccess("支付成功！", "支付成功！");
        } else if ("fail".equalsIgnoreCase(payResult)) {
            listener.onFailure("支付失败！", "支付失败！");
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            listener.onCancel("用户取消了支付");
        }
    }

    private static void consumeResult(ActivityResult result) throws Exception {

    }
}
