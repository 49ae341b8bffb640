/*
 * Second step of setting a safety password: the user types the password again, and a confirm click
 * compares the trimmed text with the "pwd" extra of the launching intent. On a match it calls
 * registerUser on the PapaApi presenter, with this activity as the DataCallback. The reply comes
 * back through onDataBack, which copies the password into the shared PapaSession singleton and
 * routes to the password-setting screen, or through onNoData, which shows the server message. Most
 * methods first ask PatchProxy whether a loaded patch replaces them and return that result if so.
 * The lifecycle overrides wrap the superclass calls in tracing-agent hooks.
 */
package com.minofen.policy.insurance.papa.activity;

import android.content.Intent;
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
import com.minofen.policy.insurance.papa.api.PapaSession;

@NBSInstrumented
public class PapaConfirmPwdActivity extends ActivityBase implements DataCallback {

    /**
     * Route under which the app router can open this screen, the same way PapaContactActivity
     * opens the editor through its ACTION_URI.
     */
    public static final String ACTION_URI = "zaapp://zai.papa.confirm.pwd";
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result is not
     * supported, the method goes on to run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewHelper titleBar;

    @BindView(R.id.password_input)
    PasswordInputView mInputView;

    /**
     * Trimmed text read on the last confirm click, kept so onDataBack can store it in the session
     * once the server accepts it.
     */
    private String password;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_confirmpwd;
    }

    /**
     * Builds the presenter that createPresenter returns; onClick later casts presenter back to
     * PapaApi, so this must stay a PapaApi.
     */
    public PapaApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11349, new Class[0],
                PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void onDataBack(int requestId, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), object}, this, changeQuickRedirect, false, 11350,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Loading is hidden before the id check, so it is cleared even for a reply this screen
        // otherwise ignores.
        hideLoading();

        // Only request id 1 is handled, the same value onClick passes first to registerUser; any
        // other id does nothing more.
        if (requestId == 1) {
            ToastUtils.showToastWithFallback("密码设置成功！");
            PapaSession.INSTANCE.name = password;
            AppRouter appRouter = new AppRouter();
            // With FLAG_ACTIVITY_CLEAR_TOP, if the password-setting screen is already in the task,
            // every activity above it is finished, this one included.
            appRouter.navigate(context, "zaapp://papa.password.setting", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11351, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar = (ViewHelper) new ViewHelper<>(this).showMessageAndReset("设置安全密码");

    }

    @Override
    public void initData() {

    }

    @OnClick({ R.id.btn_confirm })
    void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11352, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Enter and exit hooks bracket the whole handler so the agent sees one click event; the
        // exit call runs on both branches because neither returns early.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.btn_confirm) {
            // Because of trim, " 1234 " counts as "1234". If the intent has no "pwd" extra,
            // getStringExtra gives null and equals is false, so the mismatch toast shows.
            password = mInputView.getText().toString().trim();
            // the re-entered password must match the one passed from the previous screen
            if (password.equals(getIntent().getStringExtra("pwd"))) {
                ((PapaApi) presenter).registerUser(1, "1", password, "", "", this);
            } else {
                ToastUtils.showToastWithFallback("安全密码输入不一致, 请重新输入");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), responseBase}, this, changeQuickRedirect, false, 11353,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // Shows the server's returnMsg for a failed request of any id, and the screen stays open
        // for another try.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);

    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11359, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the create interval ended by
        // activityCreateEndIns covers the superclass work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 11355, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // A patch may take over key handling; its boxed Boolean becomes the return value.
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key is only recorded; the superclass still decides whether it is consumed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11354, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11358, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11356, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11357, new Class[0], void.class).isSupported) {
            return;
        }
        // Only a stopped notice goes out before super.onStop; unlike the other lifecycle
        // overrides, no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
