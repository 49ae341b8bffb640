/*
 * Lets the user replace the account email by entering the old and new addresses and sending both
 * to EmailPresenter. A TwoFieldValidator receives both fields and the submit button. The click
 * handler sends the raw text of both fields with no checks of its own. A successful reply writes
 * the new address into the cached UserData, passes 1 to the listener AppRouter holds for this
 * page, and finishes; a failed reply only toasts the server message. EmailTransferActivity opens
 * this page when the stored email is not blank.
 */
package com.minofen.user.ui.activity.email;

import android.os.Bundle;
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
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.EmailPresenter;
import com.minofen.user.ui.widget.TwoFieldValidator;

/**
 * 修改邮箱
 */
@NBSInstrumented
public class ModifyEmailActivity extends ActivityBase {

    /**
     * Route key used by parseIntent to fetch the listener and by EmailTransferActivity to open
     * this page.
     */
    public static final String ACTION_URI = "zaapp://zai.modify.email";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Old-address field; its text is passed as the second argument to changeEmail.
     */
    @BindView(R.id.et_input_old_email)
    EditText inputOldEmail;
    /**
     * New-address field; its text is sent to the server and, on success, written into the cache.
     */
    @BindView(R.id.et_input_new_email)
    EditText inputNewEmail;
    @BindView(R.id.modify_email_btn_next)
    Button   commit;

    /**
     * Must return an EmailPresenter, because the click handler casts presenter to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_modify_email;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19714, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // When AppRouter holds no listener, a successful reply skips the cache update and only
        // finishes.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    public EmailPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19715, new Class[]{}, EmailPresenter.class);
        if (result.isSupported) {
            return (EmailPresenter) result.result;
        }
        return new EmailPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19716, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showTitle("修改邮箱");
        // The validator instance is not kept in a field, and no other code here changes the
        // button's enabled state.
        new TwoFieldValidator(this, inputOldEmail, inputNewEmail, commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19723, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every path after this point calls onClickEventExit once. The only early return
                // is the patch check above, which comes before the enter.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Captured as a final local so the cache receives exactly the address that was
                // sent, even if the field changes before the reply.
                final String email = inputNewEmail.getText().toString();
                ((EmailPresenter) presenter).changeEmail(0, inputOldEmail.getText().toString(), email, new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object result) {
                        if (PatchProxy.proxy(new Object[]{requestCode, result}, this, changeQuickRedirect, false, 19724, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cache update and the listener call need a listener, but finish runs
                        // either way.
                        if (pageManager != null) {
                            UserData userData = UserManager.getInstance().getUserData();
                            if (userData != null && userData.accountInfo != null) {
                                // Keeps the in-memory account consistent with the server, so later
                                // reads of UserManager's data see the new address.
                                userData.accountInfo.email = email;
                            }
                            // EmailTransferActivity's listener for this page ignores this value
                            // and sends its own result "2".
                            pageManager.onSuccess((int) 1);
                        }
                        finish();
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase response) {
                        if (PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 19725, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The page stays open on failure, so the user can edit both fields and
                        // resubmit.
                        ToastUtils.showToastWithFallback(response.returnMsg);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Nothing is loaded ahead; the request is built from the fields when the button is tapped.
     */
    @Override
    public void initData() {
    }

    /**
     * Lifecycle hooks from here on wrap each super call with NBS timing and state reports; onStop
     * has no end hook.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19717, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19718, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19719, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19720, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19721, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    /**
     * Tracing begins before super.onCreate, so base-class setup is included in the trace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19722, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
