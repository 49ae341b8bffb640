/*
 * Starts a payment through UPPayAssistEx for the channel that the registry stores under
 * HUAWEI_CHANNEL, and reports success, failure or cancel to a PayResultListener. pay sends an
 * asynchronous device query whose error callback reports failure. Separately, it launches the SE
 * payment activity through RxActivityResult with the "tn" value from "payParams". When that
 * activity returns, observeResult wraps handlePayResult in an Observable; once subscribed, it
 * reads "pay_result" from the returned Intent and calls the matching listener method.
 */
package com.minofen.user.pay2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.minofen.base.rxactivityresult.ActivityResult;
import com.minofen.base.rxactivityresult.RxActivityResult;
import com.minofen.user.pay.PayChannel;
import com.minofen.user.pay.PayResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

/**
 * 说明:华为支付类
 */
public class UnionPayChannel implements PayChannel {
    @Override
    public void pay(Activity activity, JSONObject channelPayParams, final PayResultListener listener) {
        if(PatchProxy.proxy(new Object[]{activity, channelPayParams, listener}, this, changeQuickRedirect, false, 20631, new Class[]{Activity.class, JSONObject.class, PayResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity returns without any listener call; channelPayParams must be non-null,
        // and payParams may be null after this lookup.
        if(activity == null) {
            return;
        }
        JSONObject payParams = channelPayParams.optJSONObject("payParams");
        //异步判断当前手机是否支持华为支付
        UPPayAssistEx.getSEPayInfo(activity, new UPQuerySEPayInfoCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(String error, String s1, String s2, String s3) {
                if(PatchProxy.proxy(new Object[]{error, s1, s2, s3}, this, changeQuickRedirect, false, 20635, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any query error is reported with one fixed text as both memo and result.
                // onResult is empty, so a successful query triggers nothing, and the payment
                // proceeds only through the activity started below.
                listener.onFailure("该手机不支持华为支付", "该手机不支持华为支付");

            }

            @Override
            public void onResult(String error, String result, int pos, Bundle bundle) {
            }
        });
        // The first lambda launches the payment from the activity it is handed, and the second
        // maps the returned request code, result code and Intent to an Observable; errors in the
        // stream are only printed.
        RxActivityResult.with(activity)//调起华为支付
                .startForResult(act -> startSEPay(payParams, "00" , act),
                        (requestCode, result, data) -> observeResult(listener,requestCode,result,data))
                .subscribe(UnionPayChannel::onActivityResult,Throwable::printStackTrace);
    }

    private static void startSEPay(JSONObject payParams, String seType, Activity act) {
        if(PatchProxy.proxy(new Object[]{payParams, seType, act}, null, changeQuickRedirect, true, 20634, new Class[]{JSONObject.class, String.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the "tn" value of payParams reaches the SDK; the two null arguments and the "04"
        // code are passed as they stand, with seType "00" from pay.
        UPPayAssistEx.startSEPay(act, null, null, payParams.optString("tn"), seType, "04");
    }

    private static Observable observeResult(PayResultListener listener, int requestCode, int resultCode, Intent data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener, new Integer(requestCode), new Integer(resultCode), data}, null, changeQuickRedirect, true, 20632, new Class[]{PayResultListener.class, Integer.TYPE, Integer.TYPE, Intent.class}, Observable.class);
        if(proxyResult.isSupported) {
            return (Observable)proxyResult.result;
        }
        //当支付控件返回时，观察返回结果
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            handlePayResult(data, listener, emitter);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static void handlePayResult(Intent data, PayResultListener listener, ObservableEmitter emitter) throws Exception {
        if(PatchProxy.proxy(new Object[]{data, listener, emitter}, null, changeQuickRedirect, true, 20633, new Class[]{Intent.class, PayResultListener.class, ObservableEmitter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Completion is signalled before any listener call. A null Intent or missing extras return
        // with no listener call at all.
        emitter.onComplete();
        String msg = "";
        if(data == null || data.getExtras() == null) {
            return;
        }
        String pay_result = data.getExtras().getString("pay_result");
        // Matching ignores case, so "SUCCESS" also counts as success; any other value, or no
        // "pay_result" extra, makes no listener call. Success and failure pass the same fixed text
        // as both memo and result.
        if("success".equalsIgnoreCase(pay_result)) {
            msg = "支付成功！";
            listener.onSuccess(msg, msg);
        } else if("fail".equalsIgnoreCase(pay_result)) {
            msg = "支付失败！";
            listener.onFailure(msg, msg);
        } else if("cancel".equalsIgnoreCase(pay_result)) {
            msg = "用户取消了支付";
            listener.onCancel(msg);
        }
    }

    /**
     * The stream from handlePayResult only completes and never emits, so this consumer receives no
     * items.
     */
    private static void onActivityResult(ActivityResult result) throws Exception {
        // 支付结果已在 handlePayResult 中回调，此处无需处理
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
