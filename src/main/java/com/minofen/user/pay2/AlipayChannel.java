/*
 * Runs an Alipay app payment and reports the outcome to a PayResultListener on the main thread.
 * pay stores the listener and makes sure a main-thread Handler exists. It then starts a new thread
 * that calls PayTask.payV2 with the "payParams" string, since that call blocks until the payment
 * ends. The raw result map is posted to the handler as message 1 and wrapped in AlipayResult, and
 * its resultStatus picks onSuccess, onCancel or onFailure. The listener and handler live in
 * instance fields, and PayManager creates a new instance for each payment.
 */
package com.minofen.user.pay2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.user.pay.PayChannel;
import com.minofen.user.pay.PayResultListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayChannel implements PayChannel {

    /**
     * Set by pay and read by the handler when the result message arrives.
     */
    private PayResultListener listener;
    /**
     * Created on the UI thread, so the no-argument Handler constructor binds it to the main Looper
     * and results are handled there.
     */
    private AlipayResultHandler handler;

    @Override
    public void pay(final Activity activity, JSONObject channelPayParams, PayResultListener listener) {
        if(PatchProxy.proxy(new Object[]{activity, channelPayParams, listener}, this, changeQuickRedirect, false, 20624, new Class[]{Activity.class, JSONObject.class, PayResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        // channelPayParams must be non-null; a missing "payParams" passes an empty order string to
        // the SDK.
        final String payParams = channelPayParams.optString("payParams");
        ensureHandler(activity);
        Runnable payRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20626, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Runs on the worker thread; the second argument true asks the SDK to show its own
                // loading UI while it works.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payParams, true);
                // what 1 is the only value handleMessage acts on; obj carries the raw result map
                // unchanged.
                Message msg = AlipayChannel.this.handler.obtainMessage(1, result);
                msg.sendToTarget();
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Creation is only scheduled while the field is null. The null check is repeated inside the
     * Runnable because several calls may schedule it before the first one runs.
     */
    private void ensureHandler(Activity activity) {
        if(PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 20625, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if(this.handler == null) {
            activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20627, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if(AlipayChannel.this.handler == null) {
                        AlipayChannel.this.handler = new AlipayResultHandler();
                    }

                }
            });
        }

    }

    /**
     * Picks resultStatus, result and memo out of the SDK's map; other keys are ignored, and a null
     * map leaves all three fields null.
     */
    @NBSInstrumented
    private class AlipayResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String status;
        private String result;
        private String memo;

        public AlipayResult(Map<String, String> rawResult) {
            if(rawResult == null) {
                return;
            }

            // Equivalent to three direct lookups by key; keys that are absent leave their field
            // null.
            for(String key : rawResult.keySet()) {
                if(TextUtils.equals(key, "resultStatus")) {
                    this.status = (String)rawResult.get(key);
                } else if(TextUtils.equals(key, "result")) {
                    this.result = (String)rawResult.get(key);
                } else if(TextUtils.equals(key, "memo")) {
                    this.memo = (String)rawResult.get(key);
                }
            }

        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20628, new Class[0], String.class);
            if(proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
            // For example, status "9000" with null memo and result gives
            // resultStatus={9000};memo={null};result={null}.
            return "resultStatus={" + this.status + "};memo={" + this.memo + "};result={" + this.result + "}";
        }

        public String getStatus() {
            return this.status;
        }

        public String getResult() {
            return this.result;
        }

        /**
         * An empty memo falls back to the sub_msg field of the alipay_trade_app_pay_response
         * object inside the result JSON. If that JSON cannot be parsed, the stack trace is printed
         * and the empty memo is returned.
         */
        public String getMemo() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20629, new Class[0], String.class);
            if(proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
            String result = this.memo;
            if(TextUtils.isEmpty(result)) {
                try {
                    JSONObject response = NBSJSONObjectInstrumentation.init(this.result).optJSONObject("alipay_trade_app_pay_response");
                    if(response != null) {
                        result = response.optString("sub_msg");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            return result;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs on the main Looper and turns each result message into exactly one listener call, unless
     * no listener is set.
     */
    class AlipayResultHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        AlipayResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20630, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch(msg.what) {
                case 1:
                    // The qualified AlipayChannel.this.new form is needed because AlipayResult is
                    // an inner, non-static class.
                    AlipayResult result = AlipayChannel.this.new AlipayResult((Map)msg.obj);
                    result.getResult();
                    String resultStatus = result.getStatus();
                    // "9000" goes to onSuccess and "6001" to onCancel; any other status, including
                    // null, goes to onFailure. memo comes from getMemo and may be the fallback
                    // text, while result is the raw result string.
                    if(TextUtils.equals(resultStatus, "9000")) {
                        if(AlipayChannel.this.listener != null) {
                            AlipayChannel.this.listener.onSuccess(result.getMemo(), result.result);
                        }
                    } else if(TextUtils.equals(resultStatus, "6001")) {
                        if(AlipayChannel.this.listener != null) {
                            AlipayChannel.this.listener.onCancel(result.getMemo());
                        }
                    } else if(AlipayChannel.this.listener != null) {
                        AlipayChannel.this.listener.onFailure(result.getMemo(), result.result);
                    }
            }
        }
    }
}
