/*
 * Screen for changing the password box password. The current password is MD5-hashed and verified,
 * and on success the returned token is stored and the view controller is told to reset. When the
 * user confirms, both plain passwords go to the presenter in a map through loadPwdList. When the
 * list arrives with that map, both passwords are MD5-hashed and sent with the list to
 * changePassword, and the new token it returns is stored before the screen closes. Back presses
 * reach the view controller first, and an expired session routes to sign-in.
 */
package com.minofen.policy.passwordbox.activity;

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
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.PasswordBoxManager;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxPublicBean;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxSignChangeViewController;

import java.util.HashMap;

/**
 * The casts on the inherited presenter and view fields assume they hold the PwdBoxPresenter and
 * PwdBoxSignChangeViewController built by createPresenter and initialize.
 */
@NBSInstrumented
public class PwdBoxSignChangeActivity extends MvcActBase {
    public static final String ACTION_URI = "zaapp://zai.pwdbox.signchange";
    /**
     * Patch redirect passed to every PatchProxy.proxy call in the activity's own methods; each
     * anonymous callback class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BasePresenter createPresenter() {
        return createPwdBoxPresenter();
    }

    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        // Runs before super.onStart on every start, so a needed sign-in is requested whenever this
        // screen comes back to the foreground.
        PasswordBoxManager.getInstance().openSignInIfNeeded(context);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public PwdBoxSignChangeViewController createViewController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13146, new Class[0], PwdBoxSignChangeViewController.class);
        if (result.isSupported) {
            return (PwdBoxSignChangeViewController) result.result;
        }
        // The view controller calls back twice: once to check the current password and once to
        // confirm the old and new passwords.
        return new PwdBoxSignChangeViewController(this, new PwdBoxSignChangeViewController.Callback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPasswordConfirmed(String originalPwd, String newPwd) {
                if (PatchProxy.proxy(new Object[]{originalPwd, newPwd}, this, changeQuickRedirect, false, 13154, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The oriPwd and newPwd keys are read back in onPwdListLoaded, so these names must
                // stay in step with that method.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("oriPwd", originalPwd);
                hashMap.put("newPwd", newPwd);
                ((PwdBoxPresenter) PwdBoxSignChangeActivity.this.presenter).loadPwdList(hashMap);
            }

            // Only the MD5 hash of the entered password is passed on for verification, never the
            // plain text.
            @Override
            public void onCurrentPasswordEntered(String password) {
                if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 13155, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) PwdBoxSignChangeActivity.this.presenter).verifyPassword(HashUtil.getHashCode(password, HashUtil.HashType.MD5));
            }
        });
    }

    public PwdBoxPresenter createPwdBoxPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13147, new Class[0], PwdBoxPresenter.class);
        if (result.isSupported) {
            return (PwdBoxPresenter) result.result;
        }
        // Callbacks the presenter reports to; prepare and handleResponse show and hide the loading
        // indicator around requests.
        return new PwdBoxPresenter(context, new PwdBoxPresenter.PwdBoxView() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13156, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showLoading();
            }

            @Override
            public void handleResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 13157, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The view's own response handling runs first, then the loading indicator shown in
                // prepare is hidden.
                super.handleResponse(responseBase);
                hideLoading();
            }

            @Override
            public void onPublicSuccess(PwdBoxPublicBean pwdBoxPublicBean) {
                if (PatchProxy.proxy(new Object[]{pwdBoxPublicBean}, this, changeQuickRedirect, false, 13158, new Class[]{PwdBoxPublicBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After verification succeeds, its result is stored as the password box token
                // before the view controller resets, so the token is in place before the user goes
                // on.
                PasswordBoxManager.getInstance().setToken(pwdBoxPublicBean.result);
                ((PwdBoxSignChangeViewController) PwdBoxSignChangeActivity.this.view).resetPassword();
            }

            @Override
            public void onPwdChanged(PwdBoxPublicBean pwdBoxPublicBean) {
                if (PatchProxy.proxy(new Object[]{pwdBoxPublicBean}, this, changeQuickRedirect, false, 13159, new Class[]{PwdBoxPublicBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Changing the password returns a new token, which replaces the stored one before
                // the screen closes.
                PasswordBoxManager.getInstance().setToken(pwdBoxPublicBean.result);
                finish();
            }

            @Override
            public void onSessionExpired() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13160, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // An expired session shows a toast and routes to sign-in without finishing this
                // screen.
                ToastUtils.showToastWithFallback("token过期 请重新校验密码");
                new AppRouter().navigate(context, "zaapp://zai.pwdbox.signin");
            }

            // Second step of the change: the plain passwords kept in the map are hashed only here,
            // and both hashes go to changePassword together with the loaded list result.
            @Override
            public void onPwdListLoaded(PwdBoxListBean pwdBoxListBean, HashMap<String, String> hashMap) {
                if (PatchProxy.proxy(new Object[]{pwdBoxListBean, hashMap}, this, changeQuickRedirect, false, 13161, new Class[]{PwdBoxListBean.class, HashMap.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) PwdBoxSignChangeActivity.this.presenter).changePassword(HashUtil.getHashCode(hashMap.get("oriPwd"), HashUtil.HashType.MD5), HashUtil.getHashCode(hashMap.get("newPwd"), HashUtil.HashType.MD5), pwdBoxListBean.result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view controller gets the back press first, and the default back handling runs only
        // when the controller returns false.
        if (!((PwdBoxSignChangeViewController) view).handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13153, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base setup, including building the presenter
        // and view, falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect, false, 13150, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key press is recorded first, and the default handling then decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restart is only bracketed by instrumentation calls around the base behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the contact screen, nothing is loaded on resume; only instrumentation wraps the
        // base call.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before the base stop work runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
