/*
 * Collects a four-character security password and hands it to a confirmation screen, with no
 * network call of its own. The confirm handler checks that exactly four characters were entered,
 * then routes to the confirm screen with the text in a bundle under "pwd"; otherwise it shows a
 * toast. The other methods build a PapaApi presenter, create a ViewHelper through
 * showMessageAndReset with a fixed string, and wrap the lifecycle callbacks in PatchProxy checks
 * and NBS monitoring hooks.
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
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.ViewHelper;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.api.PapaApi;

@NBSInstrumented
public class PapaSetNewPwdActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://papa.password.reset";
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; whenever a call's result
     * has isSupported set, the method returns at once, using that result as its return value where
     * it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewHelper dialog;
    /**
     * Set by PapaSetNewPwdActivity_ViewBinding from R.id.password_input; it is null before binding
     * and again after unbind.
     */
    @BindView(R.id.password_input)
    PasswordInputView mInputView;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Returns a new PapaApi tied to this activity unless a supported patch result supplies the
     * object; createPresenter just forwards to this.
     */
    public PapaApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11421, new Class[0],
                PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // The PatchProxy check comes first in each method, so a supported patch replaces the whole
        // body, super calls included.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11422, new Class[0], void.class).isSupported) {
            return;
        }
        dialog = (ViewHelper) new ViewHelper<>(this).showMessageAndReset("验证身份");
    }

    @OnClick({R.id.btn_confirm})
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11423, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The enter and exit hooks bracket the whole handler and both run whether the input is
        // accepted or rejected.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_confirm) {
            // Only an exact length of 4 proceeds: 3 or 5 characters both fall to the toast branch.
            if (mInputView.length() == 4) {
                Bundle bundle = new Bundle();
                // The password travels to the confirm screen as a plain string under "pwd"; that
                // screen has to read the same key.
                bundle.putString("pwd", mInputView.getText().toString());
                new AppRouter().navigate(context, "zaapp://zai.papa.confirm.pwd", bundle);
            } else {
                ToastUtils.showToastWithFallback("输入4位安全密码");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * No request is issued from this screen, so both DataCallback methods stay empty.
     */
    @Override
    public void onDataBack(int requestCode, Object data) {
    }

    @Override
    public void onNoData(int requestCode, ResponseBase error) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_setnewpwd;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11429, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's create work falls inside the
        // trace; the end hook follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed for the proxy's argument array; a supported patch supplies the boolean
        // returned in place of the default key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 11425, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11424, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, resume and start each run their super call between NBS begin and end hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11428, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11426, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11427, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported to the application state monitor before super.onStop, mirroring
        // onStart; no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
