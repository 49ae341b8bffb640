/*
 * Receives the results WeChat sends back to the app, hands them on, and then closes itself.
 * onCreate and onNewIntent pass the launching intent to the WeChat API, which calls back into
 * onReq or onResp. Both callbacks forward to the shared WeChatShareHelper and then finish. onResp
 * also keeps the response in a static field for other pages to read, broadcasts the outcome of
 * shares, and opens an in-app route when a mini program returns extra data. Most methods first let
 * a loaded hot-patch replace their body, and most lifecycle methods report to the tracing agent.
 */
package com.minofen.insurance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.webview.share.WeChatShareHelper;

@NBSInstrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Holds the Robust hot-patch hook that every PatchProxy.proxy call below reads; when a patch
     * supports a method, proxy reports isSupported and that method returns before its own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private IWXAPI wxApi;

    private WeChatShareHelper shareHelper;

    /** The last response WeChat delivered (a sign-in's SendAuth.Resp); the login pages read it when they resume. */
    private static BaseResp authResp;

    /**
     * Returns whatever onResp stored last, of any response type, so callers must check the type
     * before casting; it is null before the first response and after clearAuthResp.
     */
    public static BaseResp getAuthResp() {
        return authResp;
    }

    /**
     * After this, getAuthResp returns null until WeChat delivers the next response.
     */
    public static void clearAuthResp() {
        authResp = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8969, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        shareHelper = WeChatShareHelper.getInstance();
        wxApi = shareHelper.getApi();
        // handleIntent returns false when the intent is not a WeChat callback; the activity then
        // finishes, though the orientation lines below still run first.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
        // Locks the screen to portrait on every SDK level except 26 (O) and 27 (O_MR1), where the
        // requested orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 8971, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent comes before handleIntent so that getIntent returns this new intent rather
        // than the one that created the activity; unlike onCreate, this path finishes whatever
        // handleIntent returns.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (PatchProxy.proxy(new Object[]{baseReq}, this, changeQuickRedirect, false, 8973, new Class[]{BaseReq.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests coming from WeChat are left entirely to the share helper; this activity only
        // closes afterwards.
        shareHelper.onReq(baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 8974, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is stored before any forwarding, so the static copy is set even if the
        // helper or the broadcast below throws.
        authResp = baseResp;
        shareHelper.onResp(baseResp);
        // A share's answer goes to ShareActivity, which waits for it when it opened WeChat itself.
        if (baseResp instanceof SendMessageToWX.Resp) {
            ZABroadcastItem shareResult = new ZABroadcastItem("BROADCAST_SHARETOWEIXIN_RESULT");
            // errCode 0 (ERR_OK) sends true; any other code, for example -2 when the user backs
            // out, sends false.
            shareResult.setItemValue(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
            AppModuleMgr.instance.getAppServiceDataMgr().sendZABroadcast(shareResult);
        }

        // This runs for every response type; handleLaunchResult itself ignores responses that are
        // not mini-program launches.
        handleLaunchResult(baseResp);
        finish();
    }

    /**
     * Opens an app route when a mini program returns a non-blank extMsg. Any response type other
     * than WXLaunchMiniProgram.Resp makes the cast below throw ClassCastException, which the catch
     * swallows, so the call does nothing for those responses.
     */
    void handleLaunchResult(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 8975, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!StringUtils.isBlank(((WXLaunchMiniProgram.Resp) resp).extMsg)) {
                String payResult = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                Gson gson = new Gson();
                // extMsg must be a JSON object such as {"target":"x"}; Gson fills target through
                // the no-argument constructor.
                WxBackTarget miniProgramBackTarget = (WxBackTarget) NBSGsonInstrumentation.fromJson(gson, payResult, WxBackTarget.class);

                // The parsed target is replaced by this fixed route, so only the presence of a
                // parseable extMsg, not its content, decides where the app goes.
                miniProgramBackTarget.target = "zaapp://ws.main";
                if (!StringUtils.isBlank(miniProgramBackTarget.target)) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(this, miniProgramBackTarget.target);
                }
            }
        } catch (Exception e) {
            // not a mini program response, or extMsg could not be parsed
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched result arrives boxed and is unwrapped to the boolean that onKeyDown must
        // return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 8977, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
