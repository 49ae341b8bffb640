/*
 * Drives the entry screen of the password box and sends the user on to sign-in, sign-up or a lock
 * screen. The presenter and view controller are built here, and the presenter reports back through
 * the PwdBoxView callbacks defined in newPresenter. When the root view is created for a logged-in
 * user, a quiet check (openPwdBox(false)) runs first. A start tap runs the forward check
 * (openPwdBox(true)), going through the login route first if needed. Each method first offers its
 * call to PatchProxy, and the lifecycle overrides wrap their super calls in monitoring hooks.
 */
package com.minofen.policy.passwordbox.activity;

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
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.passwordbox.datatype.PwdBoxOpenBean;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxStartViewController;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class PwdBoxStartActivity extends MvcActBase {

    public static final String ACTION_URI = "zaapp://zai.pwdbox.start";
    /**
     * Passed to every PatchProxy.proxy call in this class; when the call reports isSupported, the
     * method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BasePresenter createPresenter() {
        // Casts of presenter to PwdBoxPresenter elsewhere in this class rely on this method
        // returning that type.
        return newPresenter();
    }

    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }

    @Override
    public void createRootView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13198, new Class[0], void.class).isSupported) {
            return;
        }

        // Logged-out users get no automatic check; they stay on this screen until they tap start.
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            ((PwdBoxPresenter) presenter).openPwdBox(false);
        }
    }

    public PwdBoxStartViewController createViewController() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13199, new Class[0],
                PwdBoxStartViewController.class);
        if (result.isSupported) {
            return (PwdBoxStartViewController) result.result;
        }

        // The listener reacts to the start button, and its result depends on the login state at
        // the moment of the tap.
        return new PwdBoxStartViewController(this, new PwdBoxStartViewController.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStartClick() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13207, new Class[0], void.class).isSupported) {
                    return;
                }

                boolean isLogin = UserManager.getInstance().isLogin();
                if (isLogin) {
                    // The trace event is logged only for logged-in taps, before the open request
                    // is sent.
                    AppLogger.getInstance().logTrace("eventid:mima_first_kaiqi");
                    ((PwdBoxPresenter) presenter).openPwdBox(true);
                } else {
                    // openPwdBox(true) runs only from onSuccess, so the check happens only after
                    // the login route reports success.
                    new AppRouter().navigate(context, "zaapp://zai.login",null, new JumperListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Object data) {

                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13208,
                                    new Class[]{Object.class}, void.class).isSupported) {
                                return;
                            }

                            ((PwdBoxPresenter) presenter).openPwdBox(true);
                        }
                    });
                }

            }
        });
    }

    public PwdBoxPresenter newPresenter() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13200, new Class[0],
                PwdBoxPresenter.class);
        if (result.isSupported) {
            return (PwdBoxPresenter) result.result;
        }

        // The presenter reports results through these callbacks, and every path either leaves this
        // screen or hides the loading indicator.
        return new PwdBoxPresenter(context, new PwdBoxPresenter.PwdBoxView() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPwdBoxOpened(final PwdBoxOpenBean bean, boolean isForward) {

                if (PatchProxy.proxy(new Object[]{bean, new Byte(isForward ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 13209, new Class[]{PwdBoxOpenBean.class, boolean.class}, void.class).isSupported) {
                    return;
                }

                // isForward is false only for the automatic check from createRootView. "Y" goes
                // straight to sign-in, and any other result keeps this screen with loading hidden
                // so the user can tap start.
                if (!isForward) {
                    if ("Y".equals(bean.result)) {
                        PwdBoxStartActivity.this.startActivity(new Intent(context, PwdBoxSignInActivity.class));
                        // Finishing removes this screen from the back stack, so Back from sign-in
                        // does not return here.
                        PwdBoxStartActivity.this.finish();
                    } else {
                        PwdBoxStartActivity.this.hideLoading();
                    }
                } else {
                    // After a tap, result "Y" opens sign-in, while "N", null or any other value
                    // opens sign-up; "Y".equals also handles a null result.
                    Class clazz = "Y".equals(bean.result) ? PwdBoxSignInActivity.class : PwdBoxSignUpActivity.class;
                    PwdBoxStartActivity.this.startActivity(new Intent(context, clazz));
                    PwdBoxStartActivity.this.finish();
                }
            }

            @Override
            public void onErrorMessage(String message) {

                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13210,
                        new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                // On any error the lock screen opens with the message under the "lockMsg" extra,
                // and this screen closes.
                Intent intent = new Intent(context, PwdBoxLockActivity.class);
                intent.putExtra("lockMsg", message);
                PwdBoxStartActivity.this.startActivity(intent);
                PwdBoxStartActivity.this.finish();
            }

            @Override
            public void prepare() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13211, new Class[0], void.class).isSupported) {
                    return;
                }

                // Shows the loading indicator before a request; handleResponse and the non-"Y"
                // quiet path are where it is hidden again.
                PwdBoxStartActivity.this.showLoading();
            }

            @Override
            public void handleResponse(ResponseBase response) {

                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13212,
                        new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                // The base class handles the response first, then the loading indicator is hidden.
                super.handleResponse(response);
                PwdBoxStartActivity.this.hideLoading();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {

        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13206, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }

        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // whole creation.
        NBSTraceEngine.startTracing(PwdBoxStartActivity.this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 13202, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded before the default handling decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, PwdBoxStartActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13201, new Class[0], void.class).isSupported) {
            return;
        }
        // The restart and resume hooks bracket the super call the same way onCreate does.
        NBSAppInstrumentation.activityRestartBeginIns(PwdBoxStartActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();;
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13205, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(PwdBoxStartActivity.this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();;
    }

    @Override
    public void onStart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13203, new Class[0], void.class).isSupported) {
            return;
        }

        // The started state is reported before super.onStart, and the end hook runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();;
    }

    @Override
    public void onStop() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13204, new Class[0], void.class).isSupported) {
            return;
        }

        // The stopped state is reported before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
