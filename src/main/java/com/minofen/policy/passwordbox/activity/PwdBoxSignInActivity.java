/*
 * Unlocks the password box for the current account, by fingerprint or by a typed password, and on
 * success opens the box's main screen. The base class obtains the presenter and view controller
 * through createPresenter and initialize. createRootView then reads the per-account TOUCH_SETTING
 * flag to pick the unlock mode. A typed password is MD5-hashed in the view controller callback,
 * and a fingerprint result arrives through onPasswordDecrypted; both go to the presenter's
 * verifyPassword. The presenter's view callbacks store the returned token and navigate on success,
 * or open PwdBoxLockActivity with the error text.
 */
package com.minofen.policy.passwordbox.activity;

import android.content.Context;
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
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.PasswordBoxManager;
import com.minofen.policy.passwordbox.datatype.PwdBoxPublicBean;
import com.minofen.policy.passwordbox.fingerprint.FingerprintHelper;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxSignInViewController;
import com.minofen.user.manager.UserManager;

/**
 * Implements the fingerprint helper's callback, so scan results come back to this activity through
 * onPasswordDecrypted and onAuthFailure.
 */
@NBSInstrumented
public class PwdBoxSignInActivity extends MvcActBase implements FingerprintHelper.FingerprintCallback {
    /**
     * Passed to each PatchProxy.proxy call in this class. When such a call reports isSupported,
     * the method returns at once, using the patch's result where the method returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String ACTION_URI = "zaapp://zai.pwdbox.signin";

    /**
     * Set in createRootView and null until then, which is why onUnlockCancelled and onDestroy
     * check it before use.
     */
    private FingerprintHelper fingerprintManager;

    /**
     * The callbacks below cast presenter to PwdBoxPresenter, so this hook must keep returning that
     * type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createRootView and onBackPressed cast view to PwdBoxSignInViewController, which is what
     * newViewController builds.
     */
    @Override
    public MvcViewBase initialize() {
        return newViewController();
    }

    @Override
    public void createRootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // createKey runs before the stored setting is read, so it happens whichever unlock mode
        // follows.
        fingerprintManager = FingerprintHelper.getInstance((Context) this);
        fingerprintManager.createKey();

        // The sign-up screen writes this per-account flag as true after a successful scan. When no
        // value is stored, it reads as false and the password path is taken.
        if (SpHelper.getHashedBoolean(UserManager.getInstance().getAccountId(), "TOUCH_SETTING", false)) {
            // If fingerprint unlock is enabled but the device cannot authenticate, the method
            // returns without showing the unlock dialog or the wait step.
            if (!fingerprintManager.canAuthenticate(context)) {
                return;
            }
            ((PwdBoxSignInViewController) view).showUnlockDialog();
            // The callback is attached before authentication starts, so a scan result has a
            // listener from the moment the scan begins.
            fingerprintManager.setCallback(this);
            fingerprintManager.startAuthentication();
        } else {
            ((PwdBoxSignInViewController) view).waitBeforeUnlock();
        }
    }

    /**
     * 实例化ViewController
     */
    public PwdBoxSignInViewController newViewController() {
        // A patch can supply the view controller. Otherwise one is built and wired to the
        // password-entry and cancel callbacks below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13163, new Class[0], PwdBoxSignInViewController.class);
        if (result.isSupported) {
            return (PwdBoxSignInViewController) result.result;
        }
        return new PwdBoxSignInViewController(this, new PwdBoxSignInViewController.Callback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Hashes the typed text with MD5 through HashUtil before verifyPassword receives it.
            @Override
            public void onPasswordEntered(String password) {
                if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 13174, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) presenter).verifyPassword(HashUtil.getHashCode(password, HashUtil.HashType.MD5));
            }

            // Dismissing the unlock dialog stops the fingerprint scan that createRootView started.
            @Override
            public void onUnlockCancelled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13175, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (fingerprintManager != null) {
                    fingerprintManager.stopAuthentication();
                }
            }
        });
    }

    /**
     * 实例化Presenter
     */
    public PwdBoxPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13164, new Class[0], PwdBoxPresenter.class);
        if (result.isSupported) {
            return (PwdBoxPresenter) result.result;
        }
        // The anonymous view receives presenter results and drives the loading indicator,
        // navigation and the lock screen.
        return new PwdBoxPresenter(context, new PwdBoxPresenter.PwdBoxView() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13176, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showLoading();
            }

            // Runs the inherited response handling first, then hides the indicator that prepare
            // showed.
            @Override
            public void handleResponse(ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13177, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.handleResponse(response);
                hideLoading();
            }

            // Stores the result as the box token before leaving. FLAG_ACTIVITY_CLEAR_TOP closes
            // any activities above an existing main screen in the task, and finish() removes this
            // one.
            @Override
            public void onPublicSuccess(PwdBoxPublicBean response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13178, new Class[]{PwdBoxPublicBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                PasswordBoxManager.getInstance().setToken(response.result);
                new AppRouter().navigate(context, "zaapp://zai.pwdbox.main", Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            }

            // Any error sends the user to PwdBoxLockActivity with the text under the "lockMsg"
            // extra, and finish() keeps back from returning here.
            @Override
            public void onErrorMessage(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 13179, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(context, PwdBoxLockActivity.class);
                intent.putExtra("lockMsg", errorMsg);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Called by the fingerprint helper after a successful scan; the string it supplies goes to
     * verifyPassword as received.
     */
    @Override
    public void onPasswordDecrypted(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 13165, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ((PwdBoxPresenter) presenter).verifyPassword(password);
    }

    /**
     * A failed scan only shows a toast saying fingerprint verification failed; nothing else
     * changes here.
     */
    @Override
    public void onAuthFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.showToastWithFallback("指纹验证失败");
    }

    // 处理系统返回按键事件
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view controller gets the first chance at the back key. A true result consumes the
        // press and keeps the activity open.
        if (((PwdBoxSignInViewController) view).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The NBS begin and end calls bracket super.onRestart, so the measured span covers the
        // framework's restart work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 13169, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key code is reported to NBS before normal handling, and super's return value is
        // passed through unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start is reported to the NBS state monitor before super, and the start timing is
        // closed after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the stop notification is sent; unlike onStart, no end call follows super.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // With no patch check here, this cleanup runs on every destroy. It stops any scan and
        // clears the callback so the helper no longer holds this activity.
        if (fingerprintManager != null) {
            fingerprintManager.stopAuthentication();
            fingerprintManager.setCallback(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same NBS begin/end bracketing around super.onResume as in onRestart.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13173, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the create timing ends after it, so the span
        // includes all the base class does during creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }
}
