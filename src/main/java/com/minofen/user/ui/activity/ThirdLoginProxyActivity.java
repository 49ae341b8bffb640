/*
 * A placeholder screen that hands a third-party login or registration to
 * LoginManager.startThirdRegister and closes when that flow ends. parseIntent reads the routing
 * listener and the THIRD_LOGIN_INFO parcelable. initViews starts the flow with a JumperListener
 * whose success and cancel callbacks both call finish. onResume also finishes on any resume after
 * the first. The overridden finish reports to the routing listener: onSuccess(1) if UserManager
 * says a user is logged in, and onCancel otherwise.
 */
package com.minofen.user.ui.activity;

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
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

/**
 * 第三方登录 代理类
 */
@NBSInstrumented
public class ThirdLoginProxyActivity extends ActivityBase {
    /**
     * Patch redirect used by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String   ACTION_URI = "zaapp://zai.thirdlogin.poxy";
    /**
     * True until the first onResume completes, so that the resume right after creation does not
     * close the page.
     */
    boolean firstResume = true;

    /**
     * Stays null when the intent has no extras or lacks the key, and is then passed to
     * startThirdRegister as null.
     */
    ThirdLoginOrRegisterNeedInfo thirdLoginInfo;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_thirdlogin_poxy;
    }

    @Override
    public boolean shouldLockOrientation() {
        // Returns false to the base class's orientation-lock query.
        return false;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19548, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // May be null; finish checks it before reporting.
        pageManager = AppRouter.getListener(ACTION_URI);
        if (getIntent().getExtras() != null) {
            // Read only when extras exist, which avoids calling getParcelable on a null Bundle.
            thirdLoginInfo = getIntent().getExtras().getParcelable("THIRD_LOGIN_INFO");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19549, new Class[0], void.class).isSupported) {
            return;
        } 
        NBSAppInstrumentation.activityResumeBeginIns(ThirdLoginProxyActivity.this.getClass().getName());
        super.onResume();

        // Coming back to this proxy page means the third-party flow is over
        if (!firstResume) {
            finish();
        }
        // Trace: creation leads to onResume with firstResume true, so the page stays and the flag
        // flips. The third-party screen then covers this page, and returning to it triggers
        // onResume with false, which calls finish.
        firstResume = false;
        NBSAppInstrumentation.activityResumeEndIns();}

    @Override
    public BasePresenter createPresenter() {
        // No presenter, because this page makes no requests of its own.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19550, new Class[0], void.class).isSupported) {
            return;
        }
        // Both callbacks end the page. The outcome reported to the router is decided in finish
        // from the login state, not from the value passed to onSuccess.
        LoginManager.getInstance().startThirdRegister(this, thirdLoginInfo, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 19557, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // The base listener's handling runs before the page closes.
                super.onSuccess(userId);
                ThirdLoginProxyActivity.this.finish();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19558, new Class[0], void.class).isSupported) {
                    return;
                }
                // Cancelling also goes through finish, which reports onCancel unless a user is
                // already logged in.
                super.onCancel();
                ThirdLoginProxyActivity.this.finish();
            }
        });

    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19551, new Class[0], void.class).isSupported) {
            return;
        }
        // The outcome is read from UserManager at close time, so a finish triggered by a resume
        // still reports success if the login completed.
        if (pageManager != null) {
            if(UserManager.getInstance().isLogin()) {
                pageManager.onSuccess(1);
            } else {
                pageManager.onCancel();
            }
        }
        // If a patch handles finish, this call is skipped as well and the page stays open.
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19556, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Tracing wraps super.onCreate, which runs the base setup, including initViews, inside the
        // traced span.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();}
    
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19552, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(ThirdLoginProxyActivity.this.getClass().getName());super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched result is unboxed; otherwise the key is recorded before the default handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19553, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }NBSActionInstrumentation.onKeyDownAction(keyCode,ThirdLoginProxyActivity.this.getClass().getName());return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19554, new Class[0], void.class).isSupported) {
            return;
        }
        // The state monitor hears of the start before super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(ThirdLoginProxyActivity.this.getClass().getName());super.onStart();
        NBSAppInstrumentation.activityStartEndIns();}
    
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19555, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop notice goes out before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(ThirdLoginProxyActivity.this.getClass().getName());super.onStop();
    } }
