/*
 * Collects one email address, checks it, and asks EmailPresenter to bind it to the current
 * account. A text watcher recolors and enables the submit button as the field changes. The click
 * handler rejects empty or badly formed input with a toast before any request is sent. On a
 * successful reply the new address is written into the cached UserData, the listener fetched in
 * parseIntent is told 1, and the page finishes; a failed reply only shows the server's message.
 * Each method first offers its call to PatchProxy, and when a Robust patch claims it, the body is
 * skipped.
 */
package com.minofen.user.ui.activity.email;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.EmailPresenter;

/**
 * 绑定邮箱
 */
@NBSInstrumented
public class BindEmailActivity extends ActivityBase {

    /**
     * Route key. parseIntent uses it to fetch this page's listener from AppRouter, and
     * EmailTransferActivity navigates here with it.
     */
    public static final String ACTION_URI = "zaapp://zai.bind.email";
    /**
     * Robust patch hook read by every PatchProxy.proxy call below. When no patch claims a method,
     * proxy reports it unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by BindEmailActivity_ViewBinding from R.id.et_input_email. The watcher,
     * updateCommitButton and the click handler all read it.
     */
    @BindView(R.id.et_input_email)
    EditText emailEdit;
    @BindView(R.id.bind_email_btn_next)
    Button   commit;

    /**
     * Delegates to initialize so a patch can supply the presenter. The click handler casts
     * presenter back to EmailPresenter, so whatever is returned must be one.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19686, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // pageManager is whatever AppRouter.getListener returns for this URI. When it is null, the
        // success callback skips the cache update and the listener and only finishes.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    public EmailPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19687, new Class[]{}, EmailPresenter.class);
        if (result.isSupported) {
            return (EmailPresenter) result.result;
        }
        return new EmailPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19688, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showTitle("绑定邮箱");
        // The watcher is registered before the click listener. The button's look before the first
        // edit comes from the layout, because updateCommitButton runs only from the watcher.
        watchEmailInput();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19697, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each return path below calls onClickEventExit, so every enter is matched. A new
                // early return must do the same.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Captured as a final local so the reply writes exactly the submitted text into
                // the cache, even if the field is edited while the request is pending.
                final String email = emailEdit.getText().toString();
                // Example: tapping with an empty field gives length 0, shows the "enter email"
                // toast and sends nothing.
                if (email.length() <= 0) {
                    ToastUtils.showToastWithFallback("请输入邮箱");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Only text that StringUtils.isEmail accepts reaches changeEmail.
                // ModifyEmailActivity fills the second argument with the old address; here it is
                // passed empty.
                if (!StringUtils.isEmail(email)) {
                    ToastUtils.showToastWithFallback("邮箱地址格式错误，请检查");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                ((EmailPresenter) presenter).changeEmail(0, "", email, new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object result) {
                        if (PatchProxy.proxy(new Object[]{requestCode, result}, this, changeQuickRedirect, false, 19698, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cache update and the listener call both need a listener, but finish
                        // runs in either case.
                        if (pageManager != null) {
                            UserData userData = UserManager.getInstance().getUserData();
                            if (userData != null && userData.accountInfo != null) {
                                // Keeps the in-memory account in step with the server, so later
                                // reads of UserManager's data see the new address without a
                                // reload.
                                userData.accountInfo.email = email;
                            }
                            // Reports success to the registered listener with the integer 1.
                            pageManager.onSuccess((int) 1);
                        }
                        finish();
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase response) {
                        if (PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 19699, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Shows the server-supplied returnMsg and leaves the page open, so the
                        // user can correct the address and retry.
                        ToastUtils.showToastWithFallback(response.returnMsg);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    // Refreshes the commit button whenever the email text changes.
    private void watchEmailInput() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19689, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only afterTextChanged acts. The other two callbacks are required by the interface and
        // stay empty.
        TextWatcher watcher = new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 19700, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateCommitButton();
            }
        };
        emailEdit.addTextChangedListener(watcher);
    }

    // Enables the commit button only while an email has been entered.
    private void updateCommitButton() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19690, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Example: typing "a" gives length 1, so the button turns green, is enabled and gets white
        // text. Clearing the field gives 0, so it turns gray and is disabled, and the text color
        // is left as it was.
        if (emailEdit.getText().toString().length() > 0) {
            commit.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            commit.setEnabled(true);
            commit.setTextColor(getResources().getColor(R.color.white));
        } else {
            commit.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            commit.setEnabled(false);
        }
    }

    /**
     * Nothing is loaded up front; all work happens in the click handler.
     */
    @Override
    public void initData() {

    }

    /**
     * These lifecycle overrides bracket each super call with NBS begin and end hooks, so the
     * measured span covers the framework work. onStop only reports the stop and has no end hook.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19691, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Arguments are boxed for the patch call, and a patched result comes back as a Boolean
        // object that is unboxed here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19692, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19693, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19694, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19695, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19696, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the trace includes base-class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
