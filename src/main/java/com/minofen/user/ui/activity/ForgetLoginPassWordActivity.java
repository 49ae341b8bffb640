/*
 * Lets a user who forgot the login password enter a phone number and start recovery. initViews
 * wires the phone field and commit button, then fills the number and title from the launching
 * intent's extras. submitPhone hands the number to the presenter made in createPresenter. When
 * that succeeds it opens a further route, and that route's own success closes this screen. finish
 * reports the outcome to whatever listener the router holds for ACTION_URI, while the remaining
 * lifecycle overrides only wrap the base calls with tracing hooks.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.ActivityLauncherPresenter;
import com.minofen.user.ui.widget.InputValidButtonWatcher;

/**
 * 忘记密码
 */
@NBSInstrumented
public class ForgetLoginPassWordActivity extends ActivityBase {
    /**
     * Route key for the caller's listener; finish looks the listener up with this same string.
     */
    public static final String ACTION_URI = "zaapp://zai.forgetpw";

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_forget_password_layout;
    }

    @BindView(R.id.clear_phonenum_edit_imge)
    View mClearPhone;
    @BindView(R.id.reset_password_usernum_edit)
    EditText mPhoneEdit;
    @BindView(R.id.reset_password_commit_btn)
    Button mCommitBtn;

    /**
     * Kept as a field so the watcher built in initViews stays referenced for the activity's
     * lifetime.
     */
    InputValidButtonWatcher phoneInputHelper;
    /**
     * Number passed in as the user_phone extra; null when that extra is absent, in which case the
     * field is not prefilled.
     */
    String userPhone;

    /**
     * submitPhone casts the presenter to ActivityLauncherPresenter, so this must keep returning
     * that type.
     */
    public ActivityLauncherPresenter initialize() {
        return new ActivityLauncherPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Takes the bound mPhoneEdit and mCommitBtn, so those views must already be bound when
        // initViews runs.
        phoneInputHelper = new InputValidButtonWatcher(this, mPhoneEdit, mCommitBtn);

        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                submitPhone();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Both extras are read as Strings. A missing or empty page_title falls back to the default
        // title below.
        userPhone = (String) getIntent().getExtras().get("user_phone");
        String pageTitle = (String) getIntent().getExtras().get("page_title");

        if (!TextUtils.isEmpty(pageTitle)) {
            showTitle(pageTitle);
        } else {
            showTitle("忘记密码");
        }

        if (userPhone != null) {
            mPhoneEdit.setText(userPhone);
        }

        mClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clearing only empties the field; userPhone keeps the value it was given at
                // start.
                mPhoneEdit.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Sends the field text as-is, untrimmed, under the key phone; what happens with it is up to
     * the presenter's launch.
     */
    private void submitPhone() {
        String phone = mPhoneEdit.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        ((ActivityLauncherPresenter) presenter).launch(this, bundle, new JumperListener() {
            @Override
            public void onSuccess(Object returnValue) {
                super.onSuccess(returnValue);
                // The next route opens only after the presenter reports success. That route's
                // success then calls finish, which in turn notifies this screen's own caller.
                new AppRouter().navigate(ForgetLoginPassWordActivity.this, "zaapp://zai.rest.loginpw", null, new JumperListener() {
                    @Override
                    public void onSuccess(Object returnValue) {
                        super.onSuccess(returnValue);
                        finish();
                    }
                });
            }

            // Cancel adds nothing beyond the base handling and does not call finish, so the screen
            // stays open for another try.
            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    @Override
    public void finish() {
        // With no listener stored for ACTION_URI, closing simply goes ahead without reporting
        // anything.
        JumperListener listener = AppRouter.getListener(ACTION_URI);
        if (listener != null) {
            // The reported outcome is the login state, not whether recovery ran: logged in gives
            // onSuccess(1), otherwise onCancel. This happens before super.finish on every finish
            // call.
            if (UserManager.getInstance().isLogin()) {
                listener.onSuccess(1);
            } else {
                listener.onCancel();
            }
        }

        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span; the other lifecycle overrides bracket their super calls the same way.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
