/*
 * A password-setting screen reached after a one-time-code login. The phone number comes from the
 * cached UserData rather than from user input, so the account row is hidden and only a password is
 * typed. A tap sends the stored number and the typed password to PhoneLoginPresenter.loginByPhone
 * with this activity as the callback. The pageManager listener that parseIntent fetches for
 * ACTION_URI gets onSuccess(0) after a successful reply and onCancel when the user backs out. A
 * failed reply shows the server's returnMsg and keeps the screen open. Success also marks the
 * cached user as having changed the password.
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
import com.minofen.base.manager.AppRouter;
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
public class SetPwAfterOtpLoginActivity extends ActivityBase implements DataCallback {
    /**
     * Patch redirect consulted by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String   ACTION_URI = "zaapp://zai.setpw.afterotp";
    /**
     * Starts empty and is replaced in initViews only when UserData exists, so without a cached
     * user onClick sends an empty number.
     */
    String phoneNumber = "";

    @BindView(R.id.pw_group)
    ZaEditView    pwEdit;

    @BindView(R.id.set_pw_username_edit)
    EditText      userEdit;

    @BindView(R.id.mpw_btn)
    Button        mCommit;
    
    /**
     * Hidden in initViews, because the account is not typed on this screen.
     */
    @BindView(R.id.phonenumber_group)
    View phoneGroup;

    @BindView(R.id.userinput_phonenumber_line)
    View line;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_set_pw_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * A patch may return its own instance, which onClick later casts to PhoneLoginPresenter.
     */
    public PhoneLoginPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19533, new Class[0], PhoneLoginPresenter.class);
        if (result.isSupported) {
            return (PhoneLoginPresenter) result.result;
        } else {
            return new PhoneLoginPresenter();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19534, new Class[0], void.class).isSupported) {
            return;
        }
        if(UserManager.getInstance().getUserData()!=null) {
            phoneNumber = UserManager.getInstance().getUserData().getPhoneNo();
        }
        // INVISIBLE keeps the phone row's layout space, while GONE removes the divider line from
        // the layout altogether.
        phoneGroup.setVisibility(View.INVISIBLE);
        line.setVisibility(View.GONE);
        // The hidden account field still carries the number, so the LoginButtonWatcher given
        // userEdit below receives a populated account field.
        userEdit.setText(phoneNumber);
        userEdit.setVisibility(View.INVISIBLE);
        showTitle("设置密码");

        new LoginButtonWatcher(this, userEdit, pwEdit.getEditText(), mCommit);
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19535, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // Fetches the listener registered under this screen's URI; it may be null, so each use
        // below checks it first.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    /**
     * The annotation names no id; the binding class attaches this handler to the mpw_btn view.
     */
    @OnClick
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19536, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        
        NBSActionInstrumentation.onClickEventEnter(v, this);
        
        // Only the password is read from the screen; the account sent is the stored phoneNumber,
        // not userEdit's text.
        String password = pwEdit.getEditText().getText().toString();
        showLoading();
        ((PhoneLoginPresenter)presenter).loginByPhone(phoneNumber, password, this);

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int actionType, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType), object}, this, changeQuickRedirect, false, 19537, new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        UserData data = UserManager.getInstance().getUserData();
        if (data != null) {
            data.setUserChangedPasswd(true);
        }
        ToastUtils.showToastWithFallback("设置成功");
        // The waiting listener is told onSuccess(0) before the screen finishes.
        if (pageManager != null) {
            pageManager.onSuccess(0);
        }
        finish();

    }

    @Override
    public void onNoData(int actionType, ResponseBase response) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType), response}, this, changeQuickRedirect, false, 19538, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // Unlike SetPassWordActivity, a failure shows the message carried by the response.
        ToastUtils.showToastWithFallback(response.returnMsg);

    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19539, new Class[0], void.class).isSupported) {
            return;
        }
        // The listener hears onCancel so that a waiting caller gets an outcome when the user
        // leaves without setting a password; finish is then called explicitly.
        super.onBackPressed();
        if (pageManager != null) {
            pageManager.onCancel();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19545, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        // As in SetPassWordActivity, tracing wraps super.onCreate, ending with
        // activityCreateEndIns.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();}
    
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19540, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(SetPwAfterOtpLoginActivity.this.getClass().getName());super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19541, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // A patched key result is unboxed; otherwise the key is recorded and handed to the
            // default handling.
            return (Boolean) result.result;
        }NBSActionInstrumentation.onKeyDownAction(keyCode,SetPwAfterOtpLoginActivity.this.getClass().getName());return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19542, new Class[0], void.class).isSupported) {
            return;
        }
        // The start and stop notices to the state monitor come before the matching super calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(SetPwAfterOtpLoginActivity.this.getClass().getName());super.onStart();
        NBSAppInstrumentation.activityStartEndIns();}
    
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19543, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(SetPwAfterOtpLoginActivity.this.getClass().getName());super.onStop();}
    
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19544, new Class[0], void.class).isSupported) {
            return;
        } 
        NBSAppInstrumentation.activityResumeBeginIns(SetPwAfterOtpLoginActivity.this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();}}
