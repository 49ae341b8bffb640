/*
 * Receives WeChat Pay results, delivers each to the listener registered for its prepay ID, and
 * then closes. onCreate builds its own WeChat API with the pay app ID and passes the launching
 * intent to it, and onNewIntent does the same for later intents; either path leads to onResp.
 * onResp finds the listener through WeChatPayHandler.takeCallback, maps the error code onto
 * success, failure or cancel, and passes along a JSON summary built by buildPayResultJson. Most
 * methods first let a loaded hot-patch replace their body.
 */
package com.minofen.insurance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.user.pay.PayResultListener;
import com.minofen.user.pay2.WeChatPayHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8980, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Each activity instance builds a fresh IWXAPI keyed by the pay app ID. The result of
        // handleIntent is not checked, so the activity closes only when onResp runs.
        wxApi = WXAPIFactory.createWXAPI(this, WeChatPayHandler.getAppId());
        wxApi.handleIntent(getIntent(), this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onReq(BaseReq req) {
        if (PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 8981, new Class[]{BaseReq.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests are only logged, and the activity stays open.
        Log.i(TAG, "onReq");
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 8982, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent is passed directly; setIntent above keeps getIntent in step for anything
        // that reads it later.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 8983, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.i(TAG, "onResp");

        // Only pay responses are routed to a listener; any other type falls straight through to
        // finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            final PayResp payResp = (PayResp) resp;
            // Listeners are matched by prepayId, so a response with no listener registered under
            // its prepayId closes the activity without notifying anyone.
            final PayResultListener callback = WeChatPayHandler.takeCallback(payResp.prepayId);

            if (callback == null) {
                finish();
                return;
            }

            final String errMsg = payResp.errStr;
            // Codes other than 0, -1 and -2 match no case, so no listener hears of them before
            // finish; onCancel receives only the JSON, not errStr.
            switch (payResp.errCode) {
            case 0:
                callback.onSuccess(errMsg, buildPayResultJson(payResp));
                break;
            case -1:
                callback.onFailure(errMsg, buildPayResultJson(payResp));
                break;
            case -2:
                callback.onCancel(buildPayResultJson(payResp));
                break;
            }
        }

        finish();
    }

    /**
     * Flattens the pay response into a JSON string, with null strings replaced by "" so every key
     * is always present. For example, prepayId "wx1", errCode -2 and all other fields null give
     * {"prepayId":"wx1","extData":"","returnKey":"","openId":"","transaction":"","errCode":-2,"errStrr":""},
     * with the keys in any order.
     */
    private String buildPayResultJson(PayResp payResp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{payResp}, this, changeQuickRedirect, false, 8984, new Class[]{PayResp.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("prepayId", payResp.prepayId == null ? "" : payResp.prepayId);
        maps.put("extData", payResp.extData == null ? "" : payResp.extData);
        maps.put("returnKey", payResp.returnKey == null ? "" : payResp.returnKey);
        maps.put("openId", payResp.openId == null ? "" : payResp.openId);
        maps.put("transaction", payResp.transaction == null ? "" : payResp.transaction);
        maps.put("errCode", payResp.errCode);
        // The message is stored under the key errStrr, and listeners have to read it by that exact
        // spelling.
        maps.put("errStrr", payResp.errStr == null ? "" : payResp.errStr);

        // A HashMap does not keep insertion order, so key order in the output is not fixed;
        // readers must look keys up by name.
        JSONObject json = new JSONObject(maps);
        return NBSJSONObjectInstrumentation.toString(json);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched result arrives boxed and is unwrapped to the boolean that onKeyDown must
        // return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 8986, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
