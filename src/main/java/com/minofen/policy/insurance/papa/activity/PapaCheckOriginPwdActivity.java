/*
 * Asks the user to re-enter the existing security password and, on a match, routes to the
 * password-reset URI. The check is local: the confirm click compares the trimmed text from the
 * PasswordInputView with PapaSession.INSTANCE.name. A match navigates; anything else shows a
 * failure toast. Most methods first give PatchProxy the chance to take over the call, and the
 * lifecycle overrides wrap the superclass calls in NBS instrumentation.
 */
package com.minofen.policy.insurance.papa.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.minofen.base.mvp.ViewHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.policy.insurance.papa.api.PapaSession;

@NBSInstrumented
public class PapaCheckOriginPwdActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://papa.origin.pwd.check";
    /**
     * Every PatchProxy.proxy call in this class passes this field; a redirect sets isSupported and
     * skips the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewHelper titleBar;

    /**
     * Filled by PapaCheckOriginPwdActivity_ViewBinding, and set back to null by its unbind.
     */
    @BindView(R.id.password_input)
    PasswordInputView mInputView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_checkoriginpwd;
    }

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11340, new Class[0], void.class).isSupported) {
            return;
        }
        // Sets only the title; unlike the captcha screen, no phone number is shown.
        titleBar = (ViewHelper) new ViewHelper(this).showMessageAndReset("验证身份");
    }

    public PapaApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11338, new Class[0],
                PapaApi.class);
        // A patched result is used as the presenter, and no new PapaApi is built.
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @OnClick(R.id.btn_confirm)
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11339, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only btn_confirm is bound to this handler, and the id check keeps any other view from
        // reaching the comparison.
        if (v.getId() == R.id.btn_confirm) {
            // trim drops surrounding spaces before the comparison, so " 1234 " matches a stored
            // "1234".
            String originPwd = mInputView.getText().toString().trim();
            // String.equals returns false for a null argument, so an unset session value always
            // fails and shows the toast; a match must be exact and case-sensitive.
            if (originPwd.equals(PapaSession.INSTANCE.name)) {
                (new AppRouter()).navigate(context, "zaapp://papa.password.reset");
            } else {
                // The screen stays open after a failure and the entered text is not cleared here,
                // so the user can edit and retry.
                ToastUtils.showToastWithFallback("验证失败,请输入原安全密码");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11346, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, so the base class setup falls
        // inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect,
                false, 11342, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is reported to NBS first; the value returned is the superclass's.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11341, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11345, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11343, new Class[0], void.class).isSupported) {
            return;
        }
        // Start and stop are reported to NBSApplicationStateMonitor before the superclass calls
        // run.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11344, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
