/*
 * Lets the user enter a new login password on a bound password keyboard and submits it through
 * IdAuthLoginPresenter. parseIntent reads whether the screen came from a reset flow and fetches
 * the listener registered for ACTION_URI. initViews attaches the length validator, the keyboard
 * and the commit handler. A tap on commit sets submitting, shows loading, and calls
 * loginWithoutName or loginByPassword depending on that flag. The presenter answers through
 * onDataBack or onNoData, and both hide loading and clear submitting. On success the listener is
 * told and the screen closes.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.password.KeyBoardBind;
import com.minofen.user.R;
import com.minofen.user.request.IdAuthLoginPresenter;
import com.minofen.user.ui.widget.PasswordLengthValidator;

@NBSInstrumented
public class ResetLoginPassWordActivity extends ActivityBase implements DataCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_URI = "zaapp://zai.rest.loginpw";

    @BindView(R.id.reset_pw_edt)
    EditText mPassWordEdit;

    @BindView(R.id.reset_pw_btn)
    Button mCommit;

    @BindView(R.id.verify_btn)
    ImageView mIsScam;

    /**
     * Created in bindPasswordKeyboard during initViews. onBackPressed reads it to close the
     * keyboard before leaving the screen.
     */
    KeyBoardBind keyBoardBind;

    /**
     * Read from the IS_FROM_RESET_PW extra and false when the extra is absent. It chooses which
     * presenter call submits the password.
     */
    boolean fromResetPassword;

    /**
     * Blocks a second submit while a request is pending. It is set in submitLoginPassword and
     * cleared in both onDataBack and onNoData.
     */
    boolean submitting = false;

    @Override
    public BasePresenter createPresenter() {
        // The submit code casts presenter to IdAuthLoginPresenter, so whatever initialize()
        // returns must be of that type or the cast fails on the first tap.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reset_login_pw_layout;
    }

    public IdAuthLoginPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19503,
                new Class[0], IdAuthLoginPresenter.class);
        if (result.isSupported) {
            return (IdAuthLoginPresenter) result.result;
        } else {
            return new IdAuthLoginPresenter();
        }
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19504, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // A missing extra reads as false, which sends submits to loginByPassword.
        fromResetPassword = getIntent().getBooleanExtra("IS_FROM_RESET_PW", false);
        // The result may be null, which is why onDataBack checks pageManager before calling it.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19505, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        showTitle("重置密码");
        new PasswordLengthValidator(this, mPassWordEdit, mCommit, mIsScam);

        // Must run before the user can press back, because onBackPressed dereferences keyBoardBind
        // without a null check.
        bindPasswordKeyboard();
        mCommit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19518,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A tap while a request is pending does nothing but close the instrumentation.
                // Each branch calls onClickEventExit, so every enter is matched by an exit.
                if (submitting) {
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    submitLoginPassword();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    private void bindPasswordKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19506, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        keyBoardBind = new KeyBoardBind(this);
        keyBoardBind.bindEditText(mPassWordEdit);
    }


    private void submitLoginPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19507, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // The flag is raised before the request goes out, so taps during the call are ignored. The
        // password is read from the field at this moment.
        submitting = true;

        showLoading();
        // Both calls pass request code 0 and this activity as the DataCallback, so the answer
        // comes back through onDataBack or onNoData.
        if (fromResetPassword) {
            ((IdAuthLoginPresenter) presenter).loginWithoutName(0, mPassWordEdit.getText().toString(), this);
        } else {
            ((IdAuthLoginPresenter) presenter).loginByPassword(0, mPassWordEdit.getText().toString(), this);
        }
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false,
                19508, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        submitting = false;
        ResponseBase responseBase = (ResponseBase) data;
        ToastUtils.showToastWithFallback("设置成功");
        if (pageManager != null) {
            // The listener is told with the value 1 before finish(), while this activity is still
            // alive.
            pageManager.onSuccess(1);
        }
        finish();
    }

    @Override
    public void onNoData(int requestCode, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false,
                19509, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // On failure the server's returnMsg is shown and the screen stays open. Because submitting
        // is cleared, the user can edit the password and tap commit again.
        hideLoading();
        submitting = false;
        ToastUtils.showToastWithFallback(data.returnMsg);
    }


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19510, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19511, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The first back press closes the password keyboard if it is showing, and only a later
        // back press leaves the screen.
        if (keyBoardBind.isKeyboardShowing()) {
            keyBoardBind.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 19517, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The trace opens before super.onCreate and closes after it, so the base class's view
        // setup falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 19513,
                new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key is logged first, and the base class's answer on whether it consumed the key is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19512, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19516, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19514, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19515, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
