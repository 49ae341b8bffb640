/*
 * Runs the password box settings page, which has a share entry showing a contact count, a change
 * password entry and a fingerprint switch. createPresenter and initialize give the base class a
 * PwdBoxPresenter and a PwdBoxSettingViewController built here. Every resume reloads the contacts
 * so the count stays current. The switch state is stored per account under TOUCH_SETTING through
 * SpHelper. Turning it on stores true only after fingerprint authentication succeeds, while
 * turning it off writes false at once.
 */
package com.minofen.policy.passwordbox.activity;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;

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
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.PasswordBoxManager;
import com.minofen.policy.passwordbox.datatype.PwdBoxContactBean;
import com.minofen.policy.passwordbox.fingerprint.FingerprintHelper;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxSettingViewController;
import com.minofen.user.manager.UserManager;

/**
 * 设置页
 * <p></p>
 * Link: {@link #ACTION_URI}
 * <p>
 */
@NBSInstrumented
public class PwdBoxSettingActivity extends MvcActBase {
    /**
     * Route URI for this page; the main page opens settings through it.
     */
    public static final String ACTION_URI = "zaapp://zai.pwdbox.set";


    /**
     * A new signal is made for each authentication. It is handed to authenticate and cancelled from
     * the dialog's cancel action or when the page is destroyed.
     */
    private CancellationSignal cancellationSignal = new CancellationSignal();

    /**
     * As on the main page, these overrides supply the objects that later casts of presenter and
     * view rely on.
     */
    @Override
    public BasePresenter createPresenter() {
        return createModel();
    }

    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        // Same sign-in check as the main page, made before the base onStart.
        PasswordBoxManager.getInstance().openSignInIfNeeded(context);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        ((PwdBoxPresenter) presenter).loadContacts("");
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void createRootView() {
        // The switch shows as on only when the stored flag is set and the device can currently
        // authenticate. A stored true with no usable fingerprint still shows as off, and the
        // stored value is left unchanged.
        boolean isOpen = SpHelper.getHashedBoolean(UserManager.getInstance().getAccountId(), "TOUCH_SETTING", false);
        boolean switchOpen = isOpen && FingerprintHelper.getInstance(context).canAuthenticate(context);
        ((PwdBoxSettingViewController) view).setSwitchChecked(switchOpen);
    }


    public PwdBoxSettingViewController createViewController() {
        return new PwdBoxSettingViewController(this, new PwdBoxSettingViewController.Callback2() {
            @Override
            public void onShareClick() {
                AppLogger.getInstance().logTrace("eventid:mima_xx_share");
                AppRouter router = new AppRouter();
                // The listener's onSuccess is empty, so nothing happens here when the contact page
                // reports back.
                router.navigate(context, "zaapp://zai.pwdbox.contact", null, new JumperListener() {
                    @Override
                    public void onSuccess(Object o) {
                    }
                });
            }

            @Override
            public void onChangePwdClick() {
                AppLogger.getInstance().logTrace("eventid:mima_xx_code");
                AppRouter router = new AppRouter();
                router.navigate(context, "zaapp://zai.pwdbox.signchange");
            }

            @Override
            public void onCancelConfirm() {
                // Cancels whichever authentication onSwitchChanged started most recently, through
                // the signal that call stored.
                cancellationSignal.cancel();
            }

            @Override
            public void onSwitchChanged(boolean isChecked) {
                // Turning the switch on stores nothing yet: it opens the confirm dialog and starts
                // authentication, and only the callbacks change the view or the stored flag.
                if (isChecked) {
                    AppLogger.getInstance().logTrace("eventid:mima_xx_id");
                    ((PwdBoxSettingViewController) view).toggleConfirmDialog(true);
                    // FingerprintManager exists from API 23 (M); below that, no authentication is
                    // started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FingerprintManager fingerprintManager =
                                context.getSystemService(FingerprintManager.class);
                        if (fingerprintManager == null) return;

                        // A cancelled CancellationSignal stays cancelled, so each attempt gets a
                        // new one. The field is replaced before authenticate so that later cancel
                        // calls reach this request.
                        cancellationSignal = new CancellationSignal();
                        // The request uses no CryptoObject and flags 0, so success only confirms
                        // that a fingerprint matched.
                        fingerprintManager.authenticate(null, cancellationSignal,
                                0, new FingerprintManager.AuthenticationCallback() {
                                    @Override
                                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                        // Success stores true for the current account, checks the
                                        // switch and closes the dialog.
                                        SpHelper.putHashedBoolean(UserManager.getInstance().getAccountId(), "TOUCH_SETTING", true);
                                        ((PwdBoxSettingViewController) view).setSwitchChecked(true);
                                        ((PwdBoxSettingViewController) view).toggleConfirmDialog(false);
                                    }

                                    @Override
                                    public void onAuthenticationFailed() {
                                        // A fingerprint that does not match only shows a toast,
                                        // and the dialog stays open for another try.
                                        ToastUtils.showToastWithFallback("指纹验证失败");
                                    }

                                    @Override
                                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                                        // A canceled error returns without touching the view. Any
                                        // other error shows the platform's message, unchecks the
                                        // switch and closes the dialog, and leaves the stored flag
                                        // as it was.
                                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) return;
                                        ToastUtils.showToastWithFallback(String.valueOf(errString));
                                        ((PwdBoxSettingViewController) view).setSwitchChecked(false);
                                        ((PwdBoxSettingViewController) view).toggleConfirmDialog(false);
                                    }
                                }, null);
                    }
                } else {
                    // Turning the switch off writes false at once, with no authentication.
                    SpHelper.putHashedBoolean(UserManager.getInstance().getAccountId(), "TOUCH_SETTING", isChecked);
                }
            }
        });

    }

    public PwdBoxPresenter createModel() {
        return new PwdBoxPresenter(context, new PwdBoxPresenter.PwdBoxView() {
            // Same loading bracket as the main page: shown in prepare, hidden after the base
            // response handling.
            @Override
            public void prepare() {
                showLoading();
            }

            @Override
            public void handleResponse(ResponseBase resultBody) {
                super.handleResponse(resultBody);
                hideLoading();
            }

            @Override
            public void onContactLoaded(PwdBoxContactBean pwdBoxContactBean) {
                // A null bean leaves the count as it was. Otherwise the text is the list size
                // followed by 人, so three contacts show as 3人.
                if (pwdBoxContactBean == null) return;
                ((PwdBoxSettingViewController) view).setPeopleCount(ListUtils.size(pwdBoxContactBean.result) + "人");
            }

            @Override
            public void onSessionExpired() {
                // An expired token shows a toast and sends the user to the sign-in route, as on
                // the main page.
                ToastUtils.showToastWithFallback("token过期 请重新校验密码");
                new AppRouter().navigate(context, "zaapp://zai.pwdbox.signin");
            }
        });

    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels any authentication still running before the activity is torn down. If none was
        // ever started, this cancels the unused signal the field started with.
        cancellationSignal.cancel();
        super.onDestroy();
    }
}
