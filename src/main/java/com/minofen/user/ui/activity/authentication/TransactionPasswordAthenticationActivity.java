/*
 * Runs the transaction-password step of an identity check. The user types a password through a
 * KeyBoardBind keyboard, the password is submitted through IdAuthManager, and the outcome goes to
 * the listener registered under ACTION_URI. initViews sets the title, reads the verification
 * categories from IdAuthManager's forms to set up the secondary link, wires the commit click and
 * binds the keyboard last. With more than two categories the link opens an AuthCategoryPopup whose
 * step choice can route to the verification-code screen; otherwise the link calls
 * PhoneUtils.dialPhone. callback relays success or cancel to pageManager and finishes, and
 * lifecycle overrides wrap their super calls in tracing calls.
 */
package com.minofen.user.ui.activity.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.password.KeyBoardBind;
import com.minofen.user.R;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationCategory;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.manager.IdAuthManager;
import com.minofen.user.request.UserPresenter;
import com.minofen.user.ui.custom.AuthCategoryPopup;
import com.minofen.user.ui.custom.ZAPassWordEditView;
import com.minofen.user.ui.widget.SmsCodeButtonWatcher;

import java.util.List;

@NBSInstrumented
public class TransactionPasswordAthenticationActivity extends ActivityBase {

    /**
     * Key that parseIntent uses to look up the caller's JumperListener through AppRouter.
     */
    public static final String ACTION_URI = "zaapp://zai.transactionPW.Authentication";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.verify_trasaction_psw_input_view)
    ZAPassWordEditView mPassWordEdit;

    @BindView(R.id.verify_transaction_psw_commit)
    Button mCommit;

    @BindView(R.id.verify_transaction_psw_ivr_txt)
    TextView mShowMoreStyle;

    @BindView(R.id.rl_verify_transaction_psw_group)
    LinearLayout layout;

    /**
     * Created only when setupVerifyTypes sees more than two categories. It stays null otherwise,
     * which onDestroy checks before dismissing.
     */
    AuthCategoryPopup moreVerifyPopup;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_transaction_passpw_authentication_layout;
    }

    public UserPresenter initialize() {
        return null;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19635, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // pageManager is null-checked before each use in callback and onBackPressed, so a missing
        // listener only means that no result is reported.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void initData() {
    }

    /**
     * Set by bindPasswordKeyboard at the end of initViews. onBackPressed relies on it being set.
     */
    KeyBoardBind keyBoardBind;

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19636, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("身份验证");
        SmsCodeButtonWatcher pswWatcher = new SmsCodeButtonWatcher(this, mPassWordEdit, mCommit);
        UserIdauthenticationForms smsForm = IdAuthManager.getInstance().getForms();
        // When the forms or their result are absent, setupVerifyTypes is not called, so
        // mShowMoreStyle keeps its layout text and gets no click listener.
        if (smsForm != null && smsForm.result != null) {
            setupVerifyTypes(smsForm.result.authenticationCategory);
        }
        mCommit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19651,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // the transaction password has six digits
                if (mPassWordEdit.getText().toString().length() < 6) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Fewer than six characters ends the click silently. Otherwise submitTransactionPassword
                // submits the password.
                submitTransactionPassword();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bindPasswordKeyboard();
    }

    private void bindPasswordKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19637, new Class[0], void.class).isSupported) {
            return;
        }
        keyBoardBind = new KeyBoardBind(this);
        // The keyboard is attached to mPassWordEdit only; onBackPressed later asks it whether it
        // is showing.
        keyBoardBind.bindEditText(mPassWordEdit);
    }

    private void submitTransactionPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19638, new Class[0], void.class).isSupported) {
            return;
        }
        // The password is read before the check, but nothing is sent and no toast is shown when
        // the authentication or its result is missing.
        UserIdauthentication userSMS = IdAuthManager.getInstance().getAuthentication();
        String psw = mPassWordEdit.getText().toString();

        if (userSMS == null || userSMS.result == null) {
            return;
        }

        // Any exception from converting priority and step or from submitAuth is caught and turned
        // into a retry toast, so the click does not crash the screen.
        try {
            // priority is boxed here and unboxed again by Integer.toString, so a value of 3
            // becomes "3".
            Integer resultPriority = userSMS.result.priority;
            String priority = Integer.toString(resultPriority);
            String step = Integer.toString(userSMS.result.step);
            // As on the ID screen, the first and third arguments are empty and the password goes
            // second; callback receives the outcome.
            IdAuthManager.getInstance().submitAuth("", psw, "", priority, step, TransactionPasswordAthenticationActivity.this, callback);
        } catch (Exception e) {
            ToastUtils.showToastWithFallback("提交失败，请重试");
        }
    }

    private void setupVerifyTypes(final List<UserIdauthenticationCategory> verifyCategorys) {
        if (PatchProxy.proxy(new Object[]{verifyCategorys}, this, changeQuickRedirect, false, 19639,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        // A null list leaves the link untouched, the same as when initViews skips this call.
        if (verifyCategorys == null) {
            return;
        }

        // Three or more categories get the popup link, and two or fewer get the contact link. For
        // example, a list of size 2 takes the else branch.
        if (verifyCategorys.size() > 2) {
            // The popup is created before its link becomes clickable, so moreVerifyPopup is set
            // whenever the click handler below runs.
            initMoreVerifyPopup();
            mShowMoreStyle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19653,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // layout, the bound group view, is passed to the popup's show call together
                    // with false.
                    moreVerifyPopup.show(false, layout);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mShowMoreStyle.setText("更多验证方式");
        } else {
            // The contact label is set before the listener, and in this branch moreVerifyPopup
            // stays null.
            mShowMoreStyle.setText("联系客服");
            mShowMoreStyle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19652,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    Activity activity = TransactionPasswordAthenticationActivity.this;
                    // dialPhone is called with this activity and a null second argument.
                    PhoneUtils.dialPhone(activity, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void initMoreVerifyPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19640, new Class[0], void.class).isSupported) {
            return;
        }
        moreVerifyPopup = new AuthCategoryPopup(this);
        moreVerifyPopup.setStepListener(new AuthCategoryPopup.OnStepChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStepChanged(int userSelectedStep) {
                if (PatchProxy.proxy(new Object[]{new Integer(userSelectedStep)}, this, changeQuickRedirect, false, 19654,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                // Only steps 4 and 1 act here; any other selection leaves the screen as it is.
                if (userSelectedStep == 4 || userSelectedStep == 1) {
                    // This activity's own extras are forwarded and the route is opened with
                    // FLAG_ACTIVITY_CLEAR_TOP. The same callback is handed to AppRouter for that
                    // route's result.
                    Bundle bundle = TransactionPasswordAthenticationActivity.this.getIntent().getExtras();
                    new AppRouter().navigate(TransactionPasswordAthenticationActivity.this,
                        "zaapp://zai.verificationCodeAuth", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, callback);
                }
            }
        });
    }

    /**
     * Shared by submitAuth and the popup navigation. On success it reports 1 to pageManager, on
     * cancel it reports cancel, and in either case it finishes the activity.
     */
    JumperListener callback = new JumperListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(Object object) {
            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19649, new Class[]{Object.class},
                    void.class).isSupported) {
                return;
            }
            super.onSuccess(object);
            if (pageManager != null) {
                pageManager.onSuccess(1);
            }
            TransactionPasswordAthenticationActivity.this.finish();
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19650, new Class[0], void.class).isSupported) {
                return;
            }
            super.onCancel();
            if (pageManager != null) {
                pageManager.onCancel();
            }
            TransactionPasswordAthenticationActivity.this.finish();
        }
    };

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19641, new Class[0], void.class).isSupported) {
            return;
        }
        // While the keyboard is showing, back only hides it. The next back press reports cancel
        // and then runs the default handling.
        if (keyBoardBind.isKeyboardShowing()) {
            keyBoardBind.hideKeyboard();
        } else {
            // Unlike the ID screen, this screen reports cancel before super.onBackPressed.
            if (pageManager != null) {
                pageManager.onCancel();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19642, new Class[0], void.class).isSupported) {
            return;
        }
        // The popup is dismissed after the base teardown, and only if setupVerifyTypes created it.
        super.onDestroy();
        if (moreVerifyPopup != null) {
            moreVerifyPopup.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19648,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so that the base creation falls inside it, and
        // activityCreateEndIns marks its end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19643, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end calls bracket super.onRestart, the same pattern that onStart and onResume
        // use.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19645, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19646, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the stop is reported, before super.onStop, and no end call follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19647, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A supported proxy result is unboxed to the boolean return; otherwise the key is logged
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 19644, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // After the key code is logged with the class name, the default handling decides the
        // return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

}
