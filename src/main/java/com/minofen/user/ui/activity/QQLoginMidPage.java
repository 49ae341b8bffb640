/*
 * Hosts a QQ sign-in on an empty layout and reports the outcome to whichever listener AppRouter
 * holds under this page's route. parseIntent looks that listener up into pageManager; initData
 * builds one result callback, prepares a QqLoginer with it and starts the QQ login. Results that
 * come back through onActivityResult are forwarded to that loginer, and the callback then passes
 * success data or a cancel to pageManager. The page closes in both cases. As in the other screens,
 * each guarded method first yields to an installed Robust patch, and the lifecycle hooks are
 * wrapped in tracing calls.
 */
package com.minofen.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.request.LoginMaterialPresenter;
import com.minofen.user.thirdpartlogin.LoginResultListener;
import com.minofen.user.thirdpartlogin.QqLoginer;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginEnum;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginHelper2;

@NBSInstrumented
public class QQLoginMidPage extends ActivityBase<BasePresenter> {
    /**
     * Also the key for the AppRouter listener lookup in parseIntent, so a caller must register its
     * listener under this exact string.
     */
    public static final String ACTION_URI = "zaapp://qq.login.mid.page";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a field because onActivityResult must hand the QQ result back to the same loginer
     * that initData started; it stays null until initData runs.
     */
    QqLoginer
            qqLoginer;

    @Override
    public BasePresenter createPresenter() {
        // initialize returns null, so this page runs without a presenter.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.qq_empty;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // If nothing is registered under ACTION_URI, pageManager is null, and the callbacks below
        // skip it and just finish.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // One listener is passed to both the preparation and the login call, so every reported
        // result reaches the same success or failure handling.
        LoginResultListener loginResultListener = new LoginResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19436, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // pageManager is read when the result arrives, not when the listener is built.
                if (null != pageManager) {
                    pageManager.onSuccess(data);
                }

                // The page finishes only after the result has been forwarded.
                finish();
            }

            @Override
            public void onFailure(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 19437, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failure reaches the caller as a plain cancel with no error details; the
                // message only goes to the toast.
                if (null != pageManager) {
                    pageManager.onCancel();
                }

                // The toast is skipped when there is no response or no message; concatenating with
                // the empty string turns the message into a String.
                if (responseBase != null && responseBase.returnMsg != null) {
                    ToastUtils.showToastWithFallback("" + responseBase.returnMsg);
                }

                // The page closes on failure as it does on success, so it never stays open after a
                // result.
                finish();
            }
        };

        // The loginer is created and stored before the login starts, so a result arriving in
        // onActivityResult can find it.
        qqLoginer = ThirdPartyLoginHelper2.prepareQqLoginer(this, loginResultListener);

        ThirdPartyLoginHelper2.loginWithLoginer(qqLoginer, ThirdPartyLoginEnum.QQ, loginResultListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 19429, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != qqLoginer) {
            // Only requestCode and data are forwarded; resultCode is not passed to the loginer. A
            // result that arrives before initData has run is ignored here.
            qqLoginer.onActivityResult(requestCode, data);
        }

        // The base class still receives every result after the loginer has seen it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean shouldLockOrientation() {
        // Returns false so the base class does not lock this page's orientation.
        return false;
    }

    /**
     * Declared with the LoginMaterialPresenter type, but it returns null, which createPresenter
     * passes on.
     */
    public LoginMaterialPresenter initialize() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19435, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // As in the other screens, the stop is reported before super and no end mark follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched key result is returned as is; otherwise the key is reported before the base
        // class handles it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19431, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
