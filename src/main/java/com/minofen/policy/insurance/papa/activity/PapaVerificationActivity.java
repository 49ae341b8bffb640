/*
 * Runs an identity check where a four-character password cancels the stored warning.
 * createPresenter supplies a PapaApi bound to this activity. initViews shows "验证身份" through
 * ViewHelper, watches the input and focuses it with the keyboard forced up. When the text reaches
 * four characters, cancelWarning is sent with request id 1 and this activity as callback. Success
 * toasts and routes to the papa home screen with FLAG_ACTIVITY_CLEAR_TOP, while failure toasts the
 * server's message. The lifecycle overrides only wrap the base calls in patch checks and
 * monitoring hooks.
 */
package com.minofen.policy.insurance.papa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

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
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.policy.insurance.papa.widget.PapaInputView;

@NBSInstrumented
public class PapaVerificationActivity extends ActivityBase implements DataCallback {

    /**
     * Route URI in the same zaapp scheme that onDataBack hands to AppRouter for the home screen.
     */
    public static final String ACTION_URI = "zaapp://papa.verification";
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewHelper viewHelper;

    @BindView(R.id.password_input) PapaInputView mInputView;

    /**
     * A patch may substitute its own PapaApi here. Otherwise the PapaApi is tied to this activity,
     * whose showLoading every request calls.
     */
    public PapaApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11464,
                new Class[0], PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11474,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's setup falls inside the measured
        // creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public BasePresenter createPresenter() {
        // The text watcher in initViews casts presenter to PapaApi, which matches the type
        // returned here.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_verification;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11465,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHelper = (ViewHelper) new ViewHelper<>(this)
                .showMessageAndReset("验证身份");


        mInputView.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 11475,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This fires on every edit that leaves exactly four characters. Typing 1, 2, 3, 4
                // sends one request, and a fifth character sends none. Deleting back to four sends
                // another request. The trimmed text is sent as the password, "0" as isCancelWarn,
                // and 1 as the id that onDataBack matches.
                if (editable.length() == 4) {
                    ((PapaApi) presenter).cancelWarning(1, editable.toString().trim(), "0", PapaVerificationActivity.this);
                }
            }
        });
        focusInput(mInputView);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A patched result arrives boxed, hence the unboxing to boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this,
                changeQuickRedirect, false, 11470, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // This only reports the key to the agent; the base class still decides whether the key is
        // consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11469, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11473, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11471, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11472, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    public void focusInput(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 11466,
                new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the system to show the soft keyboard when the
        // window gains focus, so the user can type without tapping the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override public void onDataBack(int requestId, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 11467,
                new Class[]{Integer.TYPE, Object.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // cancelWarning showed the loading indicator before sending; both callbacks hide it first.
        hideLoading();
        switch (requestId) {
            // 1 is the id initViews passes to cancelWarning; replies for any other id are ignored.
            case 1:
                ToastUtils.showToastWithFallback("解除预警成功！");

                Bundle bundle = new Bundle();
                bundle.putString("FINISH_SELF", "finish");

                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, "zaapp://zai.papa.home", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            default:
                break;
        }
    }

    @Override public void onNoData(int requestId, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 11468,
                new Class[]{Integer.TYPE,
                        ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // returnMsg is shown as sent. The input keeps its text, so a retry needs an edit that
        // leaves four characters again.
        ToastUtils.showToastWithFallback(data.returnMsg);
    }
}
