/*
 * Lets the user choose a security password, register it with the server, and then go back to the
 * screen that opened this one. The confirm handler trims the input, rejects it if shorter than
 * four characters, and otherwise calls PapaApi.registerUser with 1 as the first argument, the user
 * and account held in PapaSession, and this activity as the callback. onDataBack hides the loader
 * and routes by the intent's "origin" extra; onNoData shows the server message. The lifecycle
 * callbacks are wrapped in PatchProxy checks and NBS monitoring hooks.
 */
package com.minofen.policy.insurance.papa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.alarm.PapaSetPasswordPresenter;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.policy.insurance.papa.api.PapaSession;

@NBSInstrumented
public class PapaSetPasswordActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://papa.password.set";
    /**
     * Static hook passed to every PatchProxy.proxy call here; a result with isSupported set makes
     * the method return early with that result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PapaSetPasswordPresenter dialog;
    /**
     * Set by PapaSetPasswordActivity_ViewBinding from the EditText with id password_input.
     */
    @BindView(R.id.password_input)
    public EditText mPwdInput;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Builds the PapaApi presenter for this activity unless a supported patch result supplies it;
     * onClick casts the inherited presenter field to PapaApi, which matches the type built here.
     */
    public PapaApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11432, new Class[0],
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11433, new Class[0], void.class).isSupported) {
            return;
        }
        dialog = new PapaSetPasswordPresenter(this).create("设置安全密码");
    }

    @OnClick(R.id.btn_confirm)
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11434, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_confirm) {
            // Trimming keeps padding spaces from counting: "  12 " becomes "12", length 2, and is
            // rejected.
            String textPwd = mPwdInput.getText().toString().trim();
            // Only a lower bound is checked, so "12345" passes and is sent unchanged.
            if (TextUtils.isEmpty(textPwd) || textPwd.length() < 4) {
                ToastUtils.showToastWithFallback("请输入4位安全密码");
                // The early return still calls onClickEventExit so the enter and exit hooks stay
                // paired.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            ((PapaApi) presenter).registerUser(1, "0", textPwd, PapaSession.INSTANCE.user, PapaSession.INSTANCE.account, this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void parseIntent() {
        // Adds only the patch check; the parsing itself is left to the base implementation.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11435, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
    }

    /**
     * Picks the next screen from the "origin" extra, which defaults to 2 when absent: 1 goes to
     * the settings screen and 2 to the home screen, both with FLAG_ACTIVITY_CLEAR_TOP. Any other
     * value navigates nowhere and leaves this screen open.
     */
    private void navigateByOrigin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11436, new Class[0], void.class).isSupported) {
            return;
        }
        // PapaSettingActivity.openWithOrigin puts 1 under this same key, and case 1 routes to that
        // activity's own URI.
        int origin = intent.getIntExtra("origin", 2);
        switch (origin) {
            case 1:
                new AppRouter().navigate(context, "zaapp://zai.papa.setting", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 2:
                new AppRouter().navigate(context, "zaapp://zai.papa.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 11437,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // The loader is hidden for every request code, but only code 1, the value given as
        // registerUser's first argument in onClick, leads on to navigation.
        hideLoading();
        if (1 == requestCode) {
            // to route
            navigateByOrigin();
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase error) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, 11438,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        // Every failure, whatever its code, hides the loader and shows the returnMsg from the
        // ResponseBase.
        hideLoading();
        ToastUtils.showToastWithFallback(error.returnMsg);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_setpassword;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11444, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing begins before super.onCreate so the base class's create work is measured; the
        // end hook runs afterwards.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed for the proxy's argument array; a supported patch supplies the boolean
        // returned instead of the default key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 11440, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11439, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, resume and start each run their super call between NBS begin and end hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11443, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11441, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11442, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported to the state monitor ahead of super.onStop; no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
