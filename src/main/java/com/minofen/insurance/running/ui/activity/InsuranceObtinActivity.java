/*
 * Screen where a user types a real name and ID card number, agrees to three policy documents and
 * submits to claim coverage before starting a run. SubmitPresenter does the remote work: initData
 * starts a family-member query whose answer arrives in onMemberResult, and the submit click calls
 * presenter.submit, whose answer arrives in showResult. A successful submit opens
 * StartRunTipDialog, which either sends the user to a body-metrics page, forwarding the parcel
 * read in parseIntent, or checks GPS and location permission, plays a countdown with back disabled
 * and opens the map run screen. Most methods, including those of the anonymous listeners, first
 * ask PatchProxy whether an installed patch handles the call and return early if it does.
 */
package com.minofen.insurance.running.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.MapUtils;
import com.minofen.insurance.running.anim.RunNavigator;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.api.SubmitPresenter;
import com.minofen.insurance.running.ui.dialog.StartRunTipDialog;
import com.minofen.insurance.running.view.CountDownView;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class InsuranceObtinActivity extends RunBaseActivity implements View.OnClickListener, SubmitPresenter.SubmitView {
    /**
     * Public URI constant for this screen; nothing inside this class reads it.
     */
    public static final String ACTION_URI = "zaapp://obtain.free.insurance";
    /**
     * Static hook read by the PatchProxy calls; when a patch is installed here, proxy() can report
     * isSupported and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.top_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.submit_btn)
    TextView mSubmitBtn;
    @BindView(R.id.rule_tv)
    TextView mRuleTV;
    @BindView(R.id.id_card_num_et)
    EditText mIdCardNumET;
    @BindView(R.id.real_name_et)
    EditText mNameET;
    @BindView(R.id.check_icon)
    ImageView mCheckIconIV;
    @BindView(R.id.count_down_view)
    CountDownView mCountDownView;

    /**
     * Set only by onMemberResult after a successful, non-null answer; onStartRun treats null or an
     * empty weight as missing body data.
     */
    SingleFamilyMemberInfo memberInfo;
    /**
     * Parcel read from the launch extras under "mUserPersonalInfo" and passed on under the same
     * key to the body-metrics page; it may be null.
     */
    private SingleFamilyMemberInfo personalInfo;

    /**
     * Cleared while the countdown runs so onBackPressed ignores the back key, then set again in
     * the countdown's onFinish.
     */
    private boolean backEnabled = true;

    /**
     * Created in initData; submitInfo dereferences it, so initData must have run before a submit
     * click.
     */
    private SubmitPresenter presenter;

    /**
     * Wires the click handlers, builds the clickable agreement sentence and, for an authentication
     * status of exactly "0", prefills name and ID from the stored user data.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The top back button calls finish() directly instead of going through onBackPressed.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7003, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Instrumentation enter and exit calls wrap each click body and must stay paired.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mCheckIconIV.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        SpannableStringBuilder agreementBuild = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("《投保须知》");
        // Colours the whole title; SPAN_INCLUSIVE_EXCLUSIVE only matters if text were inserted at
        // the span edges.
        ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Tapping the first title opens its web page through AppRouter with this activity as the
        // context.
        ss1.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 7004, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(InsuranceObtinActivity.this, "https://a.insurer.example/dm/open/product/ProductNotice?goodsCode=83147733&campaignDefIds=10002540985&packageDefIds=51360003");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString ss2 = new SpannableString("《保险条款》");
        ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, ss2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 7005, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(InsuranceObtinActivity.this, "https://a.insurer.example/dm/open/product/ProductClause?goodsCode=83147733&campaignDefIds=10002540985&packageDefIds=51360003");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, ss2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString ss3 = new SpannableString("《隐私声明》");
        ss3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, ss3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 7006, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(InsuranceObtinActivity.this, "https://staticdaily.insurer.example/website/mobile/dm-h5/privacy.html");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, ss3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Final text is the lead-in, then ss1, a separator, ss2, a conjunction and ss3, so each
        // link keeps its own spans inside the builder.
        agreementBuild.append("我已阅读").append(ss1).append("、").append(ss2).append("和").append(ss3);
        mRuleTV.setText(agreementBuild);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would do nothing.
        mRuleTV.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from getting a coloured background.
        mRuleTV.setHighlightColor(getResources().getColor(R.color.transparent));
        UserData userData = UserManager.getInstance().getUserData();
        // Null user data skips the prefill; any status other than "0" leaves the fields as they
        // are.
        if (userData != null && "0".equals(userData.getAuthenticationStatus())) {
            mNameET.setText(UserManager.getInstance().getUserData().getUserName());
            mIdCardNumET.setText(UserManager.getInstance().getUserData().getCertificateNo());
        }
    }

    /**
     * Reads the body-metrics parcel from the launch intent; the log line only records whether it
     * was present.
     */
    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        Bundle bu = intent.getExtras();
        personalInfo = bu.getParcelable("mUserPersonalInfo");
        if (personalInfo == null) {
            LogUtils.debug("xxooxx体征信息传递过来 没有 数据");
        }else {
            LogUtils.debug("xxooxx体征信息传递过来 有 数据");
        }
    }

    /**
     * Creates the presenter with this activity as its view and starts the family query before
     * prefilling the form.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new SubmitPresenter(this);
        // Asynchronous as far as this code shows: the result comes back through onMemberResult,
        // not a return value.
        presenter.queryFamily();
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            mNameET.setText(userData.getUserName());
            // TextUtils.isEmpty also guards a null name, which length() would not survive; the
            // selection puts the cursor at the end of the text.
            if (!TextUtils.isEmpty(userData.getUserName())) {
                mNameET.setSelection(userData.getUserName().length());
            }
            // The ID field is filled only for certificate type "I"; any other type leaves it as it
            // was.
            if (TextUtils.equals(userData.getCertificateTypeStandard(), "I")) {//身份证
                mIdCardNumET.setText(userData.getCertificateNo());
                if (!TextUtils.isEmpty(userData.getCertificateNo())) {
                    mIdCardNumET.setSelection(userData.getCertificateNo().length());
                }
            }
        }
    }

    /**
     * Handles the submit button and the agreement checkbox; the back button has its own listener.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6991, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.submit_btn) {
            String name = mNameET.getText().toString().trim();
            String idCardNum = mIdCardNumET.getText().toString().trim();
            // Checks run in order and each failure shows a toast, closes the instrumentation pair
            // and returns; for example a name of "  " trims to "" and stops at the first check,
            // while a valid name with an ID rejected by isValidIdCard stops at the second.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToastWithFallback("请输入姓名");
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else if (!StringUtils.isValidIdCard(idCardNum)) {
                ToastUtils.showToastWithFallback("请输入正确的身份证号");
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else if (!mCheckIconIV.isSelected()) {
                ToastUtils.showToastWithFallback("请先阅读并同意须知和条款");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Reached only when the name is non-empty, the ID passes validation and the checkbox
            // is selected.
            submitInfo(name, idCardNum);
        } else if (id == R.id.check_icon) {
            // The icon's selected state is the only record of whether the user agreed.
            mCheckIconIV.setSelected(!mCheckIconIV.isSelected());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ignores back while the countdown runs, so the run cannot be abandoned halfway through
        // it.
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    private void submitInfo(String name, String idCardNum) {
        if (PatchProxy.proxy(new Object[]{name, idCardNum}, this, changeQuickRedirect, false, 6993, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the trimmed, validated values; the outcome arrives later in showResult.
        presenter.submit(name, idCardNum);
    }

    @Override
    public void showResult(boolean isSuccess, String msg) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, false, 6994, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success opens the start-run dialog; failure is only logged and the form stays as it is.
        if (isSuccess) {
            initialize();
        } else {
            LogUtils.warn("立即领取保障接口异常: " + msg);
        }
    }

    @Override
    public void onMemberResult(boolean isSuccess, SingleFamilyMemberInfo memberInfo) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), memberInfo}, this, changeQuickRedirect, false, 6995, new Class[]{Boolean.TYPE, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failed or empty answers leave memberInfo as it was, so it stays null if no good answer
        // ever arrives.
        if (!isSuccess || memberInfo == null) {
            return;
        }
        this.memberInfo = memberInfo;
        // Hands the member's weight string to the RunRecord singleton.
        RunRecord.getInstance().setStatus(this.memberInfo.weight);
    }

    /**
     * Shows the start-run dialog whose two callbacks decide where the user goes next.
     */
    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 弹窗
        new StartRunTipDialog(this, new StartRunTipDialog.StartRunListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7007, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Closing the dialog also closes this screen.
                finish();
            }

            @Override
            public void onStartRun() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7008, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // With no member data or an empty weight the run cannot start yet, so the user is
                // sent to fill in body metrics.
                if (memberInfo == null || TextUtils.isEmpty(memberInfo.weight)) {
                    // 进入体征页面填写
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("mUserPersonalInfo", personalInfo);

                    AppRouter appRouter = new AppRouter();
                    // 附带用户体征信息到用户体征填写页面
                    appRouter.navigate(InsuranceObtinActivity.this, "zaapp://complete.personal.weight.height", bundle);
                    if (personalInfo == null) {
                        LogUtils.debug("xxooxx领保障离开 没有 体征数据传递");
                    }else {
                        LogUtils.debug("xxooxx领保障离开 有 体征数据传递");
                    }
                    // Finishes after navigating so the user does not come back to this form.
                    finish();
                } else {
                    // GPS is checked before permission; with GPS off the tip dialog is shown and
                    // nothing else happens.
                    if (!MapUtils.isGpsEnabled(getApplicationContext())) {
                        showGpsTipDialog();
                        return;
                    }
                    if (hasLocationPermission()) {
                        // Back is disabled before the countdown becomes visible, so no back press
                        // can slip in between.
                        backEnabled = false;
                        mCountDownView.setVisibility(View.VISIBLE);
                        mCountDownView.show();
                        mCountDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7010, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Re-enables back, opens the map run screen and closes this one,
                                // in that order.
                                backEnabled = true;
                                RunNavigator.openMapRunning(InsuranceObtinActivity.this);
                                finish();
                            }
                        });
                    } else {
                        // Without location permission the countdown is not shown and backEnabled
                        // stays true.
                        showPermissionSettingDialog();
                    }
                }
            }
        }).show();
    }

    @Override
    public int getContentLayoutId() {
        // Layout whose views the generated binding class looks up.
        return R.layout.activity_ensurance_obtin_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7002, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class setup falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 6998, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            // A patched implementation supplies the boolean result itself, skipping both the
            // instrumentation and super.onKeyDown.
            return ((Boolean) proxyResult.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lifecycle override brackets the super call with instrumentation begin and end
        // calls, keyed by the class name.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports the stop to the state monitor before the super call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
