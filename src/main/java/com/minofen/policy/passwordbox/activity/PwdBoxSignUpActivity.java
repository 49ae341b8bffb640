/*
 * Sets up the password box for the current account. The user enters a new password and may turn on
 * fingerprint unlock with a toggle. A typed password is MD5-hashed and sent to the presenter's
 * setPassword. When the presenter reports success through onPwdVerified, the token is stored and
 * the box's main screen opens. Turning the toggle on runs a scan through the platform
 * FingerprintManager using the shared cancellationSignal. Only a successful scan writes the
 * per-account TOUCH_SETTING flag that the sign-in screen reads.
 */
package com.minofen.policy.passwordbox.activity;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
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
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxSignUpViewController;
import com.minofen.user.manager.UserManager;

/**
 * Unlike the sign-in screen, this one calls FingerprintManager directly and uses FingerprintHelper
 * only to check whether the device can authenticate.
 */
@NBSInstrumented
public class PwdBoxSignUpActivity extends MvcActBase {
    /**
     * Passed to each PatchProxy.proxy call here. A supported result makes the method return
     * without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cancellation handle for the toggle's scan. It is replaced after each cancel because a
     * CancellationSignal stays cancelled once cancel() has been called.
     */
    private CancellationSignal cancellationSignal;

    /**
     * The listener and presenter callbacks cast presenter to PwdBoxPresenter, so this hook must
     * keep returning one.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createRootView, the toggle callbacks and onBackPressed cast view to
     * PwdBoxSignUpViewController.
     */
    @Override
    public MvcViewBase initialize() {
        return newViewController();
    }

    @Override
    public void createRootView() {
        // Enables the fingerprint toggle only when the helper reports the device can authenticate.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((PwdBoxSignUpViewController) view).onViewDetached();
        ((PwdBoxSignUpViewController) view).setTouchIdEnabled(FingerprintHelper.getInstance(context).canAuthenticate(context));
        // The toggle's scan and onCancel both use this signal without a null check, so it is
        // created here before either can fire.
        cancellationSignal = new CancellationSignal();
    }

    /**
     * 实例化ViewController
     */
    public PwdBoxSignUpViewController newViewController() {
        // A patch can supply the view controller. Otherwise one is built with the listener below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13181, new Class[0], PwdBoxSignUpViewController.class);
        if (result.isSupported) {
            return (PwdBoxSignUpViewController) result.result;
        }
        return new PwdBoxSignUpViewController(this, new PwdBoxSignUpViewController.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The password is MD5-hashed with HashUtil before setPassword sees it, the same
            // hashing the sign-in screen applies before verifyPassword.
            @Override
            public void onPasswordEntered(String password) {
                if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 13190, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) presenter).setPassword(HashUtil.getHashCode(password, HashUtil.HashType.MD5));
            }

            // Switching on saves nothing by itself. It shows the confirm dialog and starts a scan,
            // and TOUCH_SETTING becomes true only in onAuthenticationSucceeded. Switching off
            // writes false at once.
            @Override
            public void onTouchIdToggled(boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13191, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isChecked) {
                    ((PwdBoxSignUpViewController) view).showConfirmDialog(true);
                    // FingerprintManager exists only from API 23 (M). Below that, or when
                    // getSystemService returns null, no scan starts and nothing is saved.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
                        if (fingerprintManager != null) {
                            // The scan runs with no CryptoObject, flags 0 and a null Handler, and
                            // the current cancellationSignal lets onCancel stop it.
                            fingerprintManager.authenticate((FingerprintManager.CryptoObject) null, cancellationSignal, 0,
                                    new FingerprintManager.AuthenticationCallback() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        // On success the flag is stored under the current account
                                        // id, the switch shows as checked and the confirm dialog
                                        // is closed.
                                        @Override
                                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13193, new Class[]{FingerprintManager.AuthenticationResult.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            SpHelper.putHashedBoolean(UserManager.getInstance().getAccountId(), "TOUCH_SETTING", true);
                                            ((PwdBoxSignUpViewController) view).setSwitchChecked(true);
                                            ((PwdBoxSignUpViewController) view).showConfirmDialog(false);

                                        }

                                        // A rejected finger is not fatal to the scan, so the
                                        // platform keeps listening. This callback only shows a
                                        // toast saying fingerprint verification failed.
                                        @Override
                                        public void onAuthenticationFailed() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13194, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            ToastUtils.showToastWithFallback("指纹验证失败");
                                        }
                                    }, null);
                        }
                    }
                } else {
                    // isChecked is always false on this branch, so this clears the stored
                    // fingerprint setting.
                    SpHelper.putHashedBoolean(UserManager.getInstance().getAccountId(), "TOUCH_SETTING", isChecked);
                }
            }

            // Cancels the running scan, then swaps in a fresh signal so a later toggle can start a
            // new scan.
            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13192, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                cancellationSignal.cancel();
                cancellationSignal = new CancellationSignal();
            }
        });
    }

    /**
     * 实例化Presenter
     */
    public PwdBoxPresenter newPresenter() {
        // A patch can supply the presenter. Otherwise one is built with the view callbacks below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13182, new Class[0], PwdBoxPresenter.class);
        if (result.isSupported) {
            return (PwdBoxPresenter) result.result;
        }
        return new PwdBoxPresenter(context, new PwdBoxPresenter.PwdBoxView() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Shows the loading indicator that handleResponse hides again.
            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13195, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showLoading();
            }

            // Runs the inherited response handling first, then hides the indicator shown in
            // prepare.
            @Override
            public void handleResponse(ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13196, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.handleResponse(response);
                hideLoading();
            }

            // Stores the result as the box token and opens the main screen. Unlike the sign-in
            // path, no FLAG_ACTIVITY_CLEAR_TOP is passed; finish() removes this screen.
            @Override
            public void onPwdVerified(PwdBoxPublicBean response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13197, new Class[]{PwdBoxPublicBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                PasswordBoxManager.getInstance().setToken(response.result);
                new AppRouter().navigate(context, "zaapp://zai.pwdbox.main");
                finish();
            }
        });
    }

    // 处理系统返回按键事件
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When closeKeyboard returns true the press is consumed and the activity stays open;
        // otherwise normal back handling runs.
        if (((PwdBoxSignUpViewController) view).closeKeyboard()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The NBS begin and end calls bracket super.onRestart so the timing covers the framework
        // work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 13185, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key code is reported to NBS first, and super's result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start is reported to the state monitor before super, and the start timing is closed
        // after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the stop notification is sent, before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same NBS bracketing around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13189, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the create timing ends after it, so the span
        // covers the base class's creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
