/*
 * Shows an account security screen with rows for the login password, the gesture lock, the
 * transaction password, a security analysis status, an account policy status and an optional
 * account cancellation entry. initData first fills the rows from the locally held user data and
 * the gesture setting. It then asks the SecurityAnalyzeLauncher presenter for an analysis result,
 * and the callback fills the analysis and policy rows. That result is kept in analysisBean so a
 * later tap on the policy row can pick a route. Taps on the bound rows arrive in onViewClicked,
 * which picks a navigation action by view id.
 */
package com.minofen.policy.safe.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.safe.data.AccountPolicyInfo;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.policy.safe.request.SecurityAnalyzeLauncher;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.cms.GoalConfigCmsBean;
import com.minofen.user.data.UserData;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.manager.GlobalConfigCmsManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.navigation.TransPwNavigator;

import java.text.SimpleDateFormat;
import java.util.Date;

@NBSInstrumented
public class SecurityCenterActivity extends ActivityBase {

    @BindView(R.id.security_risk_state)
    TextView securityRiskState;
    @BindView(R.id.security_guarantee_state)
    TextView securityGuaranteeState;
    @BindView(R.id.set_pw_text)
    TextView setPwText;
    @BindView(R.id.gestureNotSetTxt)
    TextView gestureNotSetTxt;
    @BindView(R.id.transactionNotSetTxt)
    TextView transactionNotSetTxt;
    @BindView(R.id.rl_transaction_password)
    LinearLayout rlTransactionPassword;
    @BindView(R.id.ll_security_risk)
    LinearLayout llSecurityRisk;
    @BindView(R.id.ll_security_guarantee)
    LinearLayout llSecurityGuarantee;

    @BindView(R.id.logoff)
    LinearLayout logoff;

    /**
     * Last result delivered by onDataBack and reset to null by onNoData, so the policy row does
     * nothing on tap until a result has arrived.
     */
    private SecurityAnalyzeBean analysisBean;
    /**
     * Icons for the not-set and set states, assigned only in fillSecurityRows after its user data
     * check and then read by setStatusView.
     */
    private Drawable uncheckedDrawable;
    private Drawable guaranteedDrawable;

    public static final String ACTION_URI = "zaapp://zai.account.security.center";

    /**
     * Returns the presenter from createPresenter; the methods below cast the inherited presenter
     * field to SecurityAnalyzeLauncher.
     */
    public BasePresenter initialize() {
        return createPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_account_security_center;
    }

    public SecurityAnalyzeLauncher createPresenter() {
        return new SecurityAnalyzeLauncher();
    }

    @Override
    public void initViews() {
        delayInit = true;
        showTitle("账户安全");

    }

    @Override
    public void initData() {
        // The row views must be filled first, because fillSecurityRows loads the drawables that
        // setStatusView uses. The analysis result can only show icons once they are loaded.
        fillSecurityRows();
        requestSecurityAnalysis();
    }

    private void fillSecurityRows() {

        // Without user data no row changes, and setupLogoff is not reached, so the cancellation
        // entry keeps the visibility set in the layout.
        UserData userData = UserManager.getInstance().getUserData();

        if (userData == null) {
            return;
        }
        setPwText.setText("修改登录密码");

        uncheckedDrawable = getResources().getDrawable(R.drawable.tab_unchecked);
        guaranteedDrawable = getResources().getDrawable(R.drawable.tab_guaranteed);

        // The gesture row follows the gesture manager's open state, not the user data.
        if (!GestureManager.getInstance().isGestureLoginOpen()) {
            gestureNotSetTxt.setText(R.string.gesture_not_set);
            setStatusView(gestureNotSetTxt, false);
        } else {
            gestureNotSetTxt.setText("已设置");
            setStatusView(gestureNotSetTxt, true);
        }

        // A tradingPasswdState of "1" means set. Otherwise an existBankCard of "1" marks the row
        // as not set. With neither flag the row is shown, but its text and icon stay as in the
        // layout. Writing "1".equals means a null flag simply counts as not "1".
        if (userData.accountInfo != null) {
            // 交易密码
            if ("1".equals(userData.accountInfo.tradingPasswdState)) {
                transactionNotSetTxt.setText("已设置");
                setStatusView(transactionNotSetTxt, true);
                rlTransactionPassword.setVisibility(View.VISIBLE);
            } else {
                if ("1".equals(userData.accountInfo.existBankCard)) {
                    transactionNotSetTxt.setText("未设置");
                    setStatusView(transactionNotSetTxt, false);
                    rlTransactionPassword.setVisibility(View.VISIBLE);
                } else {
                    rlTransactionPassword.setVisibility(View.VISIBLE);
                }
            }
        }
        setupLogoff();
    }

    private void setupLogoff() {
        // The row shows only when a goal config under the key "zhuxiao" exists. The config is
        // looked up once here and captured by the listener, so a tap uses the config found when
        // the rows were last filled.
        final GoalConfigCmsBean goalConfig = GlobalConfigCmsManager.getInstance().getGoalConfig("zhuxiao");
        if (goalConfig != null) {
            logoff.setVisibility(View.VISIBLE);
        } else {
            logoff.setVisibility(View.GONE);
        }

        logoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A missing config or an empty gotoUrl falls back to the fixed cancellation
                // address.
                String url = (goalConfig == null || TextUtils.isEmpty(goalConfig.gotoUrl))
                        ? "https://m.insurer.example/my/cancel/index?bizOrigin=zhuxiao" : goalConfig.gotoUrl;
                new AppRouter().navigate(SecurityCenterActivity.this, url);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Both callback paths hide the loading view and re-enable the two analysis rows, which are
     * disabled right after the request is issued. The rows stay disabled until one of the
     * callbacks arrives. If the returned object is not a SecurityAnalyzeBean, loading still clears
     * but the status rows keep their text.
     */
    private void requestSecurityAnalysis() {
        ((SecurityAnalyzeLauncher) presenter).requestSecurityAnalysis(1, new DataCallback() {

            @Override
            public void onDataBack(int requestFlag, Object obj) {
                hideLoading();
                enableSecurityItems();
                if (obj instanceof SecurityAnalyzeBean) {
                    analysisBean = (SecurityAnalyzeBean) obj;
                    showAnalysis(analysisBean);
                }
            }

            @Override
            public void onNoData(int requestFlag, ResponseBase baseData) {
                hideLoading();
                enableSecurityItems();
                // Drops any earlier result so that openPolicyDetail does not act on an old
                // analysis.
                analysisBean = null;
                // The server message is shown only when a response object came back.
                if (baseData != null) {
                    ToastUtils.showToastWithFallback(baseData.returnMsg);
                }
            }
        });
        showLoading();
        disableSecurityItems();
    }

    /**
     * An analysisStatus of -1 marks the account as not analysed and gets the not-set icon. Any
     * other status restores dark 13-size text, removes the icon and shows the last analysis time
     * when there is one.
     */
    private void showAnalysis(SecurityAnalyzeBean analysis) {
        if (analysis == null) {
            return;
        }

        // 分析结果
        if (analysis.analysisStatus == -1) {
            securityRiskState.setText("未分析");
            setStatusView(securityRiskState, false);
        } else {
            securityRiskState.setTextColor(getResources().getColor(R.color.text_dark));
            securityRiskState.setTextSize(13);
            securityRiskState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // A time of 0 means no time came back, so the text is cleared instead of being
            // formatted as the epoch start.
            if (analysis.analysisTime == 0) {
                // 已分析，但结果中没有时间信息。
                securityRiskState.setText("");
            } else {
                // analysisTime is read as milliseconds since the epoch and formatted in the
                // device's default time zone as year.month.day, two spaces, hour:minute, below a
                // grey label line. If formatting throws, the row keeps the text it already had.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
                try {
                    String dateString = formatter.format(new Date(analysis.analysisTime));
                    securityRiskState.setText(Html.fromHtml("<font color='#909090'> 上次分析时间</font><br /> " + dateString));
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // 保障情况
        AccountPolicyInfo policy = analysis.policy;
        // Only a policyStatus of 1 counts as guaranteed; a missing policy and any other status
        // both get the not-guaranteed text and icon.
        if (policy == null) {
            securityGuaranteeState.setText("未保障");
            setStatusView(securityGuaranteeState, false);
        } else {
            if (policy.policyStatus == 1) {
                securityGuaranteeState.setText("保障中");
                setStatusView(securityGuaranteeState, true);
            } else {
                securityGuaranteeState.setText("未保障");
                setStatusView(securityGuaranteeState, false);
            }
        }
    }

    /**
     * Sets the text colour and places the matching icon on the left, 5 dp from the text; dip2px
     * converts that gap to pixels for this screen.
     */
    private void setStatusView(TextView textView, boolean guaranteed) {
        if (guaranteed) {
            textView.setTextColor(getResources().getColor(R.color.text_dark));
            textView.setCompoundDrawablesWithIntrinsicBounds(guaranteedDrawable, null, null, null);
        } else {
            textView.setTextColor(getResources().getColor(R.color.tab_not_analyze));
            textView.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
        }
        textView.setCompoundDrawablePadding(ScreenUtils.dip2px(this, 5));
    }

    private void enableSecurityItems() {
        llSecurityRisk.setEnabled(true);
        llSecurityGuarantee.setEnabled(true);
    }

    private void disableSecurityItems() {
        llSecurityRisk.setEnabled(false);
        llSecurityGuarantee.setEnabled(false);
    }

    private void openPolicyDetail() {

        // Needs a stored result that holds a policy. Before the analysis arrives, after a failed
        // request or when there is no policy, a tap does nothing.
        if (analysisBean == null || analysisBean.policy == null) {
            return;
        }

        AccountPolicyInfo policyInfo = analysisBean.policy;

        // A status of 1 opens the detail route with the id, number and type as strings. The + ""
        // gives the string form, so an id of 12 is passed as "12". Any other status opens the
        // policy's buyPolicyUrl.
        if (1 == policyInfo.policyStatus) {
            Bundle bundle = new Bundle();
            bundle.putString("policyId", policyInfo.policyId + "");
            bundle.putString("policyNo", policyInfo.policyNo);
            bundle.putString("policyType", policyInfo.policyType + "");
            new AppRouter().navigate(this, "zaapp://zai.policyDetail", bundle);
        } else {
            new AppRouter().navigate(this, policyInfo.buyPolicyUrl);
        }
    }

    private void openSecurityAnalyze() {
        new AppRouter().navigate(this, "zaapp://zai.account.security.analyze");
    }

    private void openGesturePassword() {
        new AppRouter().navigate(this, "zaapp://zai.operation.gesture");
    }

    /**
     * Passes the phone number to launchSecurityAnalysis. Only its onSuccess goes on to the login
     * password route; onCancel just defers to the base listener.
     */
    private void modifyLoginPassword() {
        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null) {
            ToastUtils.showToastWithFallback("loginState is null");
            return;
        }
        Bundle args = new Bundle();
        args.putString("phone", userData.getPhoneNo());
        ((SecurityAnalyzeLauncher) presenter).launchSecurityAnalysis(this, args, new JumperListener() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                new AppRouter().navigate(SecurityCenterActivity.this, "zaapp://zai.rest.loginpw", null, new JumperListener() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                    }
                });
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * A tradingPasswdState of "1" goes straight to the transaction password operation route.
     * Otherwise launchSecurityAnalysis runs first with empty arguments, and on success
     * TransPwNavigator starts setting the password with trans_operation_type "1".
     */
    private void openTransactionPassword() {
        final UserData userData = UserManager.getInstance().getUserData();
        if (userData == null || userData.accountInfo == null) {
            ToastUtils.showToastWithFallback("accountInfo is null");
            return;
        }
        if ("1".equals(userData.accountInfo.tradingPasswdState)) {
            new AppRouter().navigate(this, "zaapp://zai.operationTanPw");
        } else {
            ((SecurityAnalyzeLauncher) presenter).launchSecurityAnalysis(this, new Bundle(), new JumperListener() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    Bundle bundle = new Bundle();
                    bundle.putString("trans_operation_type", "1");
                    new TransPwNavigator(SecurityCenterActivity.this).startSetTransPwd(bundle, new JumperListener());
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        }
    }

    /**
     * Single handler for the five ids in the annotation; the binding class wires the same ids to
     * this method. An id not listed falls through without action.
     */
    @OnClick({R.id.ll_security_risk, R.id.ll_security_guarantee, R.id.security_modify_pw, R.id.security_gesture_password, R.id.rl_transaction_password})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_security_risk) {
            openSecurityAnalyze();
        } else if (id == R.id.ll_security_guarantee) {
            openPolicyDetail();
        } else if (id == R.id.security_modify_pw) {
            modifyLoginPassword();
        } else if (id == R.id.security_gesture_password) {
            openGesturePassword();
        } else if (id == R.id.rl_transaction_password) {
            openTransactionPassword();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base setup runs inside the trace, and the
        // end marker follows it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        // Like the other lifecycle overrides below, this brackets its super call with the
        // instrumentation's begin and end calls, or reports start and stop to the application
        // state monitor, and otherwise keeps the base behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The key is only recorded; the return value is whatever the base class decides.
        return super.onKeyDown(keyCode, event);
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
