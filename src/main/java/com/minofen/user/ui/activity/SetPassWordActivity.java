/*
 * A password-setting screen: the user types an account and a password, and a tap on the commit
 * button sends both to PhoneLoginPresenter.loginByPhone with this activity as the DataCallback.
 * The reply comes back through onDataBack or onNoData. getContentLayoutId, createPresenter and
 * initViews supply the layout, presenter and view setup to ActivityBase, and the
 * SetPassWordActivity_ViewBinding class fills the view fields. A successful reply marks the cached
 * user as having changed the password, shows a toast and closes the screen; a failed one only
 * hides the loading state. Most methods first ask PatchProxy whether an installed patch handles
 * the call, and return early if it does.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.PhoneLoginPresenter;
import com.minofen.user.ui.custom.ZaEditView;
import com.minofen.user.ui.widget.LoginButtonWatcher;

/**
 * 设置登录密码
 */
@NBSInstrumented
public class SetPassWordActivity extends ActivityBase implements DataCallback {
    /**
     * Redirect passed to each PatchProxy.proxy call in this class; when it reports isSupported for
     * a call, that method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Route URI for this screen; unlike SetPwAfterOtpLoginActivity, this class does not use it to
     * look up a pageManager listener.
     */
    public static final String ACTION_URI = "zaapp://zai.setpw";
    
    /**
     * Filled by the binding constructor; the password is read through getEditText() rather than
     * from the view itself.
     */
    @BindView(R.id.pw_group)
    ZaEditView    pwEdit;

    @BindView(R.id.set_pw_username_edit)
    EditText      userEdit;

    /**
     * Commit button; the binding's debouncing listener routes its taps to onClick.
     */
    @BindView(R.id.mpw_btn)
    Button        mCommit;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_set_pw_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * A patch may supply the presenter instead; its result is cast to PhoneLoginPresenter, the
     * type that onClick casts presenter to.
     */
    public PhoneLoginPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19520, new Class[0], PhoneLoginPresenter.class);
        if (result.isSupported) {
            return (PhoneLoginPresenter) result.result;
        } else {
            return new PhoneLoginPresenter();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19521, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("设置密码");
        // The watcher is handed both inputs and the commit button; no reference to it is kept
        // here.
        new LoginButtonWatcher(this, userEdit, pwEdit.getEditText(), mCommit);
        
    }

    @Override
    public void initData() {
        
    }


    
    /**
     * Reads both fields at tap time and starts the request; the outcome arrives in onDataBack or
     * onNoData because this activity is passed as the callback.
     */
    @OnClick(R.id.mpw_btn)
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19522, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        
        // Enter and exit bracket the work; a patched early return skips both, so they stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        
        String account = userEdit.getText().toString();
        String password = pwEdit.getEditText().getText().toString();
        // Loading is shown before the request; both callbacks hide it.
        showLoading();
        ((PhoneLoginPresenter)presenter).loginByPhone(account, password, this);
       
        
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int actionType, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType), object}, this, changeQuickRedirect, false, 19523, new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // When no user is cached, data is null and the flag is skipped, but the toast and finish
        // still run.
        hideLoading();
        UserData data = UserManager.getInstance().getUserData();
        if (data != null) {
            data.setUserChangedPasswd(true);
        }
        ToastUtils.showToastWithFallback("设置成功");
        finish();
        
    }

    @Override
    public void onNoData(int actionType, ResponseBase response) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType), response}, this, changeQuickRedirect, false, 19524, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        // On failure the screen stays open with its typed values, and no message is shown.
        hideLoading();
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19530, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base setup falls inside the traced span, and
        // activityCreateEndIns closes it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();}
    
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19525, new Class[0], void.class).isSupported) {
            return;
        }
        // The restart begin and end hooks wrap super.onRestart in the same way that onCreate is
        // wrapped.
        NBSAppInstrumentation.activityRestartBeginIns(SetPassWordActivity.this.getClass().getName());super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19526, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // A patched result is unboxed from Boolean. Otherwise the key press is recorded and
            // the default handling decides whether it is consumed.
            return (Boolean) result.result;
        }NBSActionInstrumentation.onKeyDownAction(keyCode,SetPassWordActivity.this.getClass().getName());return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19527, new Class[0], void.class).isSupported) {
            return;
        }
        // The state monitor is told the activity started before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(SetPassWordActivity.this.getClass().getName());super.onStart();
        NBSAppInstrumentation.activityStartEndIns();}
    
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19528, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop notice also goes out before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(SetPassWordActivity.this.getClass().getName());super.onStop();}
    
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19529, new Class[0], void.class).isSupported) {
            return;
        } 
        // The resume begin and end hooks wrap super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(SetPassWordActivity.this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();}}
