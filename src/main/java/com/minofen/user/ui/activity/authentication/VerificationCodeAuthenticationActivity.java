/*
 * Runs an identity-verification screen. Depending on the mode, the user either types a code sent
 * by SMS or email, or is sent to customer support by phone. initViews reads the shared
 * authentication and forms state from IdAuthManager and picks the mode: priority 6 shows the
 * support-call view, and any other priority shows code entry, with step 1 or 4 choosing an SMS or
 * email hint that shows a masked destination. The send button starts a countdown and asks the
 * presenter for a code, and the commit button either dials support or hands the typed code to
 * IdAuthManager.submitAuth. Results from submission and from the alternative-method popup reach
 * resultCallback, which reports to the route listener fetched in parseIntent and closes the
 * screen.
 */
package com.minofen.user.ui.activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.minofen.base.manager.JumperListener;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.user.R;
import com.minofen.user.request.IdAuthPresenter;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationCategory;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.manager.IdAuthManager;
import com.minofen.user.ui.custom.AuthCategoryPopup;
import com.minofen.user.ui.widget.NonEmptyButtonWatcher2;

import java.util.List;

@NBSInstrumented
public class VerificationCodeAuthenticationActivity extends ActivityBase implements DataCallback {
   /**
    * Route key for this screen; parseIntent uses it to fetch the listener that is told about
    * success or cancellation.
    */
   public static final String ACTION_URI = "zaapp://zai.verificationCodeAuth";
    /**
     * Hot-patch hook read by the PatchProxy.proxy calls in this class; when a patch handles a
     * method, isSupported is true and the method returns the patch's outcome without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.reset_password_sec_group)
    ViewGroup layout;

    @BindView(R.id.reset_sec_verify_info_txt)
    TextView mVerifyCodeInfo;

    @BindView(R.id.resetpassword_sec_verify_edit)
    EditText mVerifyCodeEdit;

    @BindView(R.id.verify_btn)
    TextView mGetVerifyBtn;

    @BindView(R.id.resetpassword_sec_next_btn)
    Button mCommitBtn;

    @BindView(R.id.resetpassword_sec_more_style_txt)
    TextView mShowMoreStyle;

    @BindView(R.id.conect_ivr_info_group)
    View mConnectIvrView;

    @BindView(R.id.verify_code_layout)
    View mVerifyCodeView;

    /**
     * Alternative-method popup, built only when more than two categories are offered; finish
     * dismisses it if it exists.
     */
    AuthCategoryPopup authMenu;

    /**
     * Countdown on the send button; each tap replaces it with a new one, and onNoData stops it
     * when sending fails.
     */
    CountDownTimer countDownTimer;

    /**
     * Tag for the send-code request, so onDataBack and onNoData react only to replies for that
     * request.
     */
    final int requestCode = 10001;

    /**
     * Hands the base class an IdAuthPresenter; onClick later casts the base presenter field to
     * that type to send codes.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_verification_code_authentication_layout;
    }

    public IdAuthPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19656, new Class[0],
                IdAuthPresenter.class);
        if (result.isSupported) {
            return (IdAuthPresenter) result.result;
        }
        return new IdAuthPresenter();
    }

    /**
     * Sets the mode from the current IdAuthManager state. createAuthMenu calls this again after
     * the popup switches to step 1 or 4, so each branch must leave the views consistent when it
     * runs a second time.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19657, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("身份验证");
        new NonEmptyButtonWatcher2(this, mVerifyCodeEdit, mCommitBtn);
        UserIdauthentication userIdauthentication = IdAuthManager.getInstance().getAuthentication();
        // With no authentication result, neither mode method runs, and the layout's default
        // visibility and texts stay as they are.
        if (userIdauthentication != null && userIdauthentication.result != null) {
            // Priority 6 selects support-call mode; any other priority shows code entry. The step
            // then chooses the hint: 1 gives SMS, 4 gives email, and any other step leaves the
            // hint unchanged.
            if (userIdauthentication.result.priority == 6) {
                showSupportCallView();
            }else{
                showCodeEntryView();
                if(userIdauthentication.result.step == 1){
                    showPhoneHint();
                }else if(userIdauthentication.result.step == 4){
                    showEmailHint();
                }
            }
        }

        UserIdauthenticationForms userIdauthenticationForms = IdAuthManager.getInstance().getForms();

        // The alternative-methods control is set up only when a forms result exists; otherwise the
        // binding's listener stays on it, and onClick does nothing for that id.
        if(userIdauthenticationForms != null && userIdauthenticationForms.result != null){
            setupMoreStyleButton(userIdauthenticationForms.result.authenticationCategory);
        }
    }

    /**
     * Runs the base parsing first, then caches the route listener; resultCallback and
     * onBackPressed skip notifying it when it is null.
     */
    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19658, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    private void showCodeEntryView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19659, new Class[0], void.class).isSupported) {
            return;
        }
        mCommitBtn.setText("下一步");
        mShowMoreStyle.setVisibility(View.VISIBLE);
        mVerifyCodeView.setVisibility(View.VISIBLE);
        mConnectIvrView.setVisibility(View.GONE);
    }

    /**
     * Support-call mode. The commit button is enabled directly because the code field is hidden in
     * this mode, and onClick then dials instead of submitting.
     */
    private void showSupportCallView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19660, new Class[0], void.class).isSupported) {
            return;
        }
        mShowMoreStyle.setVisibility(View.GONE);
        mVerifyCodeView.setVisibility(View.GONE);
        mConnectIvrView.setVisibility(View.VISIBLE);
        mCommitBtn.setText("联系客服");
        mCommitBtn.setEnabled(true);
    }

    private void showPhoneHint(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19661, new Class[0], void.class).isSupported) {
            return;
        }
        UserIdauthenticationForms userIdauthenticationForms = IdAuthManager.getInstance().getForms();
        mVerifyCodeEdit.setHint("短信验证码");

        if(userIdauthenticationForms != null
                && userIdauthenticationForms.result != null
                && userIdauthenticationForms.result.phone != null){
            // Keeps characters 0-2 and 7-10 and masks the rest, so an 11-digit 12345678901 shows
            // as 123****8901. A string shorter than 11 characters makes substring throw; the
            // exception is swallowed and the info text stays unchanged.
            try {
                // mask the middle digits of the phone number
                String phone = userIdauthenticationForms.result.phone;
                String pre = phone.substring(0, 3);
                String last = phone.substring(7, 11);
                mVerifyCodeInfo.setText("验证码发送至"+pre + "****" + last);
            } catch (Exception ex){

            }
        }
    }

    private void showEmailHint(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19662, new Class[0], void.class).isSupported) {
            return;
        }
        mVerifyCodeEdit.setHint("邮箱验证码");
        UserIdauthenticationForms userIdauthenticationForms = IdAuthManager.getInstance().getForms();
        if(userIdauthenticationForms != null
                && userIdauthenticationForms.result != null
                && userIdauthenticationForms.result.email != null){
            // Splits at the first '@' and keeps the first and last character of the part before
            // it, so a local part 'alice' becomes 'a****e', followed by the unchanged '@' suffix.
            // A one-character local part repeats that character on both sides. No '@' or an empty
            // local part makes substring throw, and the info text is left as it was.
            try {
                // keep only the first and last character of the local part
                String email = userIdauthenticationForms.result.email;
                int index = email.indexOf("@");
                String pre = email.substring(0, index);
                String end = email.substring(index);
                String sub = pre.substring(0, 1);
                String last = pre.substring(pre.length() - 1);
                mVerifyCodeInfo.setText("验证码发送至"+sub + "****" + last + end);
            } catch (Exception ex){

            }
        }
    }

    /**
     * Chooses what the alternative-methods control does from the number of categories: two or
     * fewer make it a support-dial link, and three or more build the popup and make the control
     * open it. The listener set here replaces the debounced one the view binding installed on the
     * same view.
     */
    private void setupMoreStyleButton(List<UserIdauthenticationCategory> list){
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 19663, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // A null list leaves the control with its layout text and the binding's listener.
        if(list == null){
            return;
        }
        // With 2 categories, for example, the control reads 'contact customer service' and dials;
        // with 3 it opens the popup.
        if (list.size() <= 2){
            mShowMoreStyle.setText("联系客服");
            mShowMoreStyle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19679,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    PhoneUtils.dialPhone(context, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return;
        }
        // The popup must exist before the listener below can show authMenu.
        createAuthMenu();
        mShowMoreStyle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19680,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                authMenu.show(false, findViewById(R.id.reset_password_sec_group));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mShowMoreStyle.setText("更多验证方式");
    }

    /**
     * Creates the popup and routes the step it reports: 1 or 4 redraws this screen, 3 opens a
     * separate authentication route, and any other step is ignored.
     */
    private void createAuthMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19664, new Class[0], void.class).isSupported) {
            return;
        }
        authMenu = new AuthCategoryPopup(this);
        authMenu.setStepListener(new AuthCategoryPopup.OnStepChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStepChanged(int step) {
                if (PatchProxy.proxy(new Object[]{new Integer(step)}, this, changeQuickRedirect, false, 19681,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                // The popup is dismissed before initViews rebuilds the screen. initViews re-reads
                // IdAuthManager's authentication state and also replaces authMenu through
                // setupMoreStyleButton when forms are present.
                if(step == 1 || step == 4){
                    if (authMenu != null) {
                        authMenu.dismiss();
                        initViews();
                    }
                } else if (step == 3){
                    // Forwards this screen's extras and passes resultCallback, so success or
                    // cancel on the other route also reports to this screen's listener and
                    // finishes this activity.
                    Bundle bundle = getIntent().getExtras();
                    AppRouter router = new AppRouter();
                    router.navigate(VerificationCodeAuthenticationActivity.this, "zaapp://zai.transactionPW.Authentication", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, resultCallback);
                }
            }
        });
    }

    /**
     * Receives clicks forwarded by the view binding. A click on the alternative-methods id matches
     * neither branch and does nothing here.
     */
    @OnClick({R.id.verify_btn, R.id.resetpassword_sec_next_btn, R.id.resetpassword_sec_more_style_txt})
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19665, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.verify_btn) {
            // The countdown starts before the request, so the button changes at once. onNoData
            // undoes the countdown on failure, while success leaves it running.
            countDownTimer = DateTimeUtils.createCountDownTimer(mGetVerifyBtn);
            countDownTimer.start();
            ((IdAuthPresenter)presenter).verifyPhoneOrEmail(requestCode, this);
        } else if (id == R.id.resetpassword_sec_next_btn) {
            UserIdauthentication auth = IdAuthManager.getInstance().getAuthentication();
            // Same priority test as initViews, so the button dials in support-call mode and
            // submits otherwise.
            if (auth != null && auth.result != null && auth.result.priority == 6) {
                PhoneUtils.dialPhone(context, null);
            } else {
                submitVerifyCode();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Submits the typed code through IdAuthManager with resultCallback. Step 1 and step 4 send
     * different fixed argument sets, and any other step sends nothing.
     */
    private void submitVerifyCode(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19666, new Class[0], void.class).isSupported) {
            return;
        }

        UserIdauthenticationForms userIdauthenticationForms = IdAuthManager.getInstance().getForms();

        // Stays empty when the forms result is missing; if a result exists but has no phone, null
        // is passed instead.
        String phone = "";

        if(userIdauthenticationForms != null && userIdauthenticationForms.result != null){
            phone = userIdauthenticationForms.result.phone;
        }

        String code = mVerifyCodeEdit.getText().toString();

        UserIdauthentication userIdauthentication = IdAuthManager.getInstance().getAuthentication();

        if (userIdauthentication!= null && userIdauthentication.result != null){
            if(userIdauthentication.result.step == 1){
                // The priority is sent as its decimal string; for example, 6 becomes "6".
                IdAuthManager.getInstance().submitAuth(phone, code, "5", userIdauthentication.result.priority+"", "1", this, resultCallback);
            }else if(userIdauthentication.result.step == 4){
                IdAuthManager.getInstance().submitAuth(phone, code, "4", userIdauthentication.result.priority+"", "4", this, resultCallback);
            }

        }
    }

    /**
     * Success reply for the send request; it only shows a toast, and the countdown keeps running.
     */
    @Override
    public void onDataBack(int requestCode, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), obj}, this, changeQuickRedirect, false, 19667,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        if (requestCode == this.requestCode){
            ToastUtils.showToastWithFallback("验证码已发送") ;
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase rspBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), rspBase}, this, changeQuickRedirect, false, 19668,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        // onFinish is called by hand because cancel alone never triggers the timer's end-of-count
        // handling; cancel then stops further ticks.
        if (requestCode == this.requestCode) {
            ToastUtils.showToastWithFallback(rspBase.returnMsg) ;
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * Closes the popup first so it is not left open over a finishing activity.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19669, new Class[0], void.class).isSupported) {
            return;
        }
        if(authMenu != null){
            authMenu.dismiss();
        }
        super.finish();
    }

    /**
     * After the base back handling runs, the route listener is told the flow was cancelled.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19670, new Class[0], void.class).isSupported) {
            return;
        }
        super.onBackPressed();
        if (pageManager != null){
            pageManager.onCancel();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Tracing starts before super.onCreate and the end marker follows it, so the base class's
     * creation work falls inside the measured span.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 19676, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A patch may supply the key result. Otherwise the key is logged to the monitor and handled by
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 19672, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the lifecycle overrides below only wrap the base call in monitoring markers; the
     * super call must stay between them.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19671, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19675, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19673, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19674, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Shared by submitAuth and the step-3 route. Success reports 1 to the route listener, cancel
     * reports a cancel, and both finish this activity, which also dismisses the popup.
     */
    JumperListener resultCallback = new JumperListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(Object obj) {
            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19677,
                    new Class[]{Object.class}, void.class).isSupported) {
                return;
            }
            super.onSuccess(obj);
            if (pageManager != null) {
                pageManager.onSuccess(1);
            }
            VerificationCodeAuthenticationActivity.this.finish();
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19678, new Class[0], void.class).isSupported) {
                return;
            }
            super.onCancel();
            if (pageManager != null) {
                pageManager.onCancel();
            }
            VerificationCodeAuthenticationActivity.this.finish();
        }
    };
}
