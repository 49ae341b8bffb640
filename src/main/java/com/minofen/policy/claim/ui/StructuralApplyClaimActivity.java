/*
 * Drives the structured claim-application screen: the user fills in a material form, may have to
 * accept a claim statement, and then either submits the claim or moves on to a material-submission
 * step. parseIntent fills the claim data, report number, claim system and modify flag from the
 * launching intent, initViews builds the title bar, statement row and button label from them, and
 * initData hands the claim data to the material layout. Both tappable views reach onViewClicked,
 * which opens the statement dialog or runs submitClaim. The submit button's enabled state also
 * acts as the guard against a second request while one is pending. Most methods first ask the
 * patch proxy whether a replacement handles the call and return at once if it does.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BetterScrollView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.dialog.LeaveConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.claim.presenter.ClaimApplyPresenter;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.data.material.CommonSubmitApplyClaimInfo;
import com.minofen.policy.claim.data.material.MaterialOptionsInfo;
import com.minofen.policy.claim.data.material.PolicyInfo;
import com.minofen.policy.material.ui.ClaimApplyFormHelper;
import com.minofen.policy.material.ui.MaterialApplyLayout;
import com.minofen.user.advert.ScreenUtils;

@NBSInstrumented
public class StructuralApplyClaimActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.structural.apply.claim";

    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.material_container)
    BetterScrollView mScrollView;

    @BindView(R.id.material_component)
    MaterialApplyLayout materialComponent;

    @BindView(R.id.cb_agree_claim)
    CheckBox cbAgreeClaim;

    @BindView(R.id.tv_claim_statement)
    TextView tvClaimStatement;

    @BindView(R.id.claim_layout)
    LinearLayout claimLayout;

    @BindView(R.id.btn_submit_claim)
    Button btnSubmitClaim;

    /**
     * Form data taken from the intent extra; it stays null if the extra is absent, and most
     * methods return early in that case. Its hasNextStep value picks the submit path and is
     * overwritten with "0" by the report callbacks.
     */
    CommonClaimApplyInfo claimApplyInfo;

    /**
     * Report number from the intent; passed to modifyClaim, to submitApplyClaim and on to the
     * material-submission screen.
     */
    private String reportNo;

    /**
     * Claim system from the intent, used only by modifyClaim; updateSubmitButton reads the
     * separate claimApplyInfo.claimSystem instead.
     */
    private String claimSystem;

    /**
     * True selects the modify-report request in submitClaim's "1" path; it defaults to false when
     * the intent lacks the flag.
     */
    private boolean isModifyInfo;

    @Override
    public BasePresenter createPresenter() {
        // The base class keeps the result in presenter, which submitClaim and submitApplyClaim
        // cast to ClaimApplyPresenter, so this must keep returning that type.
        return initialize();
    }

    public ClaimApplyPresenter initialize() {
        // With no arguments the proxy either returns a replacement presenter from a patch or falls
        // through to a fresh ClaimApplyPresenter.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10155,
                new Class[0], ClaimApplyPresenter.class);
        if (result.isSupported) {
            return (ClaimApplyPresenter) result.result;
        }
        return new ClaimApplyPresenter();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // getParcelableExtra yields null when the key is missing, leaving claimApplyInfo null for
        // all later null checks.
        claimApplyInfo = intent.getParcelableExtra("KEY_STRUCTURAL_CLAIM");
        reportNo = intent.getStringExtra("KEY_REPORT_NO");
        claimSystem = intent.getStringExtra("KEY_CLAIM_SYSTEM");
        isModifyInfo = intent.getBooleanExtra("MODIFY_INFO", false);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("申请理赔");
        // Adds a title-bar text link that opens the claim-procedure screen for this policy's
        // campaign and package.
        addTitleText("理赔流程", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10176,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without claim data or policy info the tap does nothing beyond the
                // instrumentation calls.
                if (claimApplyInfo != null && claimApplyInfo.policyInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_COMPAIGN_ID", claimApplyInfo.policyInfo.campaignId);
                    bundle.putString("KEY_PACKAGE_ID", claimApplyInfo.policyInfo.packageId);
                    new AppRouter().navigate(StructuralApplyClaimActivity.this,
                            "zaapp://zai.claim.procedure", bundle);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Runs before updateSubmitButton, which calls setPayType on the same helper.
        ClaimApplyFormHelper.init(this);
        showClaimStatement();
        updateSubmitButton();
    }

    /**
     * Shows the statement row only when claimAnnounce has text; otherwise the row keeps the
     * visibility set in the layout. The row shows a fixed underlined link, while the statement
     * itself is shown by showClaimAnnounceDialog.
     */
    private void showClaimStatement() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (claimApplyInfo == null) return;
        if (!TextUtils.isEmpty(claimApplyInfo.claimAnnounce)) {
            claimLayout.setVisibility(View.VISIBLE);
            tvClaimStatement.setText(Html.fromHtml("<font color='#12c287'><u>《理赔声明》</u></font>"));
        }
    }

    /**
     * Sets the button label from hasNextStep: "0" gives the submit label and "1" the next-step
     * label; any other value keeps the layout's text.
     */
    private void updateSubmitButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (claimApplyInfo == null) return;
        if ("0".equals(claimApplyInfo.hasNextStep)) {
            btnSubmitClaim.setText("提交");
        } else if ("1".equals(claimApplyInfo.hasNextStep)) {
            btnSubmitClaim.setText("下一步");
        }
        ClaimApplyFormHelper.setPayType(claimApplyInfo.claimSystem);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes the possibly null claim data to the material layout, then scrolls to the top so
        // the form opens at its first field.
        materialComponent.setData(claimApplyInfo);
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Both bound views call this through the listeners the view binding attaches; the view id
     * picks the action.
     */
    @OnClick
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10161, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_claim_statement) {
            showClaimAnnounceDialog();
        } else if (id == R.id.btn_submit_claim) {
            submitClaim();
        }
    }

    /**
     * Builds a confirm dialog whose title view holds the statement HTML, with blank content and
     * cancel text and a single confirm action. dialog is final so the confirm listener can dismiss
     * it.
     */
    private void showClaimAnnounceDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (claimApplyInfo == null) return;
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView tvTitle) {
                if (PatchProxy.proxy(new Object[]{tvTitle}, this, changeQuickRedirect, false, 10177,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                tvTitle.setText(Html.fromHtml(claimApplyInfo.claimAnnounce));
                // A fixed 176dp height together with ScrollingMovementMethod lets a long statement
                // scroll inside the title view rather than stretch the dialog.
                tvTitle.setHeight(ScreenUtils.dpToPx(StructuralApplyClaimActivity.this, 176f));
                tvTitle.setTextSize(14f);
                tvTitle.setMovementMethod(new ScrollingMovementMethod());
                tvTitle.setVerticalScrollBarEnabled(true);

            }

            @Override
            public void bindContent(TextView tvContent) {
                if (PatchProxy.proxy(new Object[]{tvContent}, this, changeQuickRedirect, false, 10178,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty content and cancel text leave the statement and the confirm action as the
                // only visible text.
                tvContent.setText("");
            }

            @Override
            public void bindConfirm(TextView tvConfirm) {
                if (PatchProxy.proxy(new Object[]{tvConfirm}, this, changeQuickRedirect, false, 10179,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                tvConfirm.setText("我知道了");
                tvConfirm.setTextSize(17f);
                tvConfirm.setTextColor(getResources().getColor(R.color.text_blue));
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10181,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView tvCancel) {
                if (PatchProxy.proxy(new Object[]{tvCancel}, this, changeQuickRedirect, false, 10180,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                tvCancel.setText("");
            }

            @Override
            public void bindHorizontalDivider(View divider) {

            }
        });
    }

    /**
     * Gatekeeper for all submit paths: statement agreement, then the button-enabled guard and form
     * validation, then a branch on hasNextStep. "0" submits the claim directly; "1" first sends a
     * modify or new report request whose callback either resubmits or opens the material screen.
     */
    private void submitClaim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Moves focus from whatever form field held it onto the button before the form is checked.
        btnSubmitClaim.setFocusableInTouchMode(true);
        btnSubmitClaim.requestFocus();
        // The agreement box is required only when a statement exists; with no statement text the
        // check is skipped.
        if (claimApplyInfo != null && !TextUtils.isEmpty(claimApplyInfo.claimAnnounce)) {
            // 存在声明文字，必须阅读并勾选
            if (!cbAgreeClaim.isChecked()) {
                ToastUtils.showToastWithFallback("请阅读并且同意《理赔声明》");
                return;
            }
        }

        if (claimApplyInfo == null) return;
        // isSubmitEnabled is false while a request is pending, because each path disables the
        // button and only its callbacks enable it again, so a second tap in that window does
        // nothing.
        if (isSubmitEnabled() && ClaimApplyFormHelper.validate()) {
            if ("0".equals(claimApplyInfo.hasNextStep)) {
                if (claimApplyInfo.policyInfo == null) return;
                showLoading();
                submitApplyClaim();
                // The button is disabled after the request is issued; submitApplyClaim's callbacks
                // enable it again.
                btnSubmitClaim.setEnabled(false);
            } else if ("1".equals(claimApplyInfo.hasNextStep)) {
                if (isModifyInfo) {
                    btnSubmitClaim.setEnabled(false);
                    showLoading();
                    ((ClaimApplyPresenter) presenter).modifyClaim(reportNo, claimSystem, "other",
                            ClaimApplyFormHelper.getLossCause(), new DataCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onDataBack(int requestType, Object data) {
                                    if (PatchProxy.proxy(new Object[]{requestType, data}, this, changeQuickRedirect,
                                            false, 10182, new Class[]{Integer.TYPE, Object.class},
                                            Void.TYPE).isSupported) {
                                        return;
                                    }
                                    hideLoading();
                                    btnSubmitClaim.setEnabled(true);
                                    CommonClaimApplyInfo commonInfo = (CommonClaimApplyInfo) data;
                                    // An empty or null group list means there is no material to
                                    // add. For example, with hasNextStep "1" and zero groups,
                                    // hasNextStep becomes "0" and submitClaim runs again, this
                                    // time taking the direct submit path. The button was
                                    // re-enabled just above, so that second pass gets past
                                    // isSubmitEnabled.
                                    if (commonInfo.groupList == null || commonInfo.groupList.size() == 0) {
                                        claimApplyInfo.hasNextStep = "0";
                                        submitClaim();
                                    } else {
                                        // A non-empty group list leads to the material-submission
                                        // screen instead of a direct submit.
                                        openReportSubmit(commonInfo);
                                    }
                                }

                                @Override
                                public void onNoData(int requestType, ResponseBase result) {
                                    if (PatchProxy.proxy(new Object[]{requestType, result}, this, changeQuickRedirect,
                                            false, 10183, new Class[]{Integer.TYPE, ResponseBase.class},
                                            Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The failure here only restores the button and hides loading;
                                    // unlike submitApplyClaim's failure callback, it shows no
                                    // toast.
                                    btnSubmitClaim.setEnabled(true);
                                    hideLoading();
                                }
                            });

                } else {
                    // New-report path: needs policy info and sends an empty second argument along
                    // with the policy, campaign and package ids and the loss cause. The callback
                    // below follows the same rules as the modify path.
                    if (claimApplyInfo.policyInfo == null) return;
                    btnSubmitClaim.setEnabled(false);
                    showLoading();
                    PolicyInfo policyInfo = claimApplyInfo.policyInfo;
                    ((ClaimApplyPresenter) presenter).submitClaimReport(policyInfo.policyId, "",
                            policyInfo.campaignId, policyInfo.packageId,
                            ClaimApplyFormHelper.getLossCause(), new DataCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onDataBack(int requestType, Object data) {
                                    if (PatchProxy.proxy(new Object[]{requestType, data}, this, changeQuickRedirect,
                                            false, 10184, new Class[]{Integer.TYPE, Object.class},
                                            Void.TYPE).isSupported) {
                                        return;
                                    }
                                    hideLoading();
                                    btnSubmitClaim.setEnabled(true);
                                    CommonClaimApplyInfo commonInfo = (CommonClaimApplyInfo) data;
                                    if (commonInfo.groupList == null || commonInfo.groupList.size() == 0) {
                                        claimApplyInfo.hasNextStep = "0";
                                        submitClaim();
                                    } else {
                                        openReportSubmit(commonInfo);
                                    }
                                }

                                @Override
                                public void onNoData(int requestType, ResponseBase result) {
                                    if (PatchProxy.proxy(new Object[]{requestType, result}, this, changeQuickRedirect,
                                            false, 10185, new Class[]{Integer.TYPE, ResponseBase.class},
                                            Void.TYPE).isSupported) {
                                        return;
                                    }
                                    btnSubmitClaim.setEnabled(true);
                                    hideLoading();
                                }
                            });
                }

            }
        }
    }

    /**
     * Passes the report response, loss cause, policy info, modify flag and report number to the
     * material-submission screen, so that screen continues the same report.
     */
    private void openReportSubmit(CommonClaimApplyInfo commonInfo) {
        if (PatchProxy.proxy(new Object[]{commonInfo}, this, changeQuickRedirect, false, 10164,
                new Class[]{CommonClaimApplyInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_REPORT_AND_SUBMIT_DATA", commonInfo);
        bundle.putString("KEY_LOSS_CAUSE_CHANGED", ClaimApplyFormHelper.getLossCause());
        bundle.putParcelable("KEY_POLICY_INFO", claimApplyInfo.policyInfo);
        bundle.putBoolean("KEY_MODIFY_INFO", isModifyInfo);
        bundle.putString("KEY_REPORT_NO", reportNo);
        new AppRouter().navigate(StructuralApplyClaimActivity.this,
                "zaapp://zai.structural.report.submit.material", bundle);
    }

    /**
     * Sends the full policy details, the form's claim entries and the report number. On success it
     * opens the result screen with the returned tip code and text; a null response only hides
     * loading and re-enables the button.
     */
    private void submitApplyClaim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (claimApplyInfo == null || claimApplyInfo.policyInfo == null) return;
        PolicyInfo policyInfo = claimApplyInfo.policyInfo;
        ((ClaimApplyPresenter)presenter).submitApplyClaim(
                policyInfo.policyNo, policyInfo.policyId, policyInfo.insuredId,
                policyInfo.campaignId, policyInfo.productId, policyInfo.productName,
                policyInfo.packageId, ClaimApplyFormHelper.getClaimApplies(), reportNo,
                new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestType, Object data) {
                        if (PatchProxy.proxy(new Object[]{requestType, data}, this, changeQuickRedirect, false,
                                10186, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        hideLoading();
                        btnSubmitClaim.setEnabled(true);
                        CommonSubmitApplyClaimInfo info = (CommonSubmitApplyClaimInfo) data;
                        if (info != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_RESULT_CODE", info.tipCode);
                            bundle.putString("KEY_RESULT_TIP", info.resultTip);
                            new AppRouter().navigate(StructuralApplyClaimActivity.this,
                                    "zaapp://zai.structural.apply.claim.result", bundle);
                        }
                    }

                    @Override
                    public void onNoData(int requestType, ResponseBase result) {
                        if (PatchProxy.proxy(new Object[]{requestType, result}, this, changeQuickRedirect, false,
                                10187, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        btnSubmitClaim.setEnabled(true);
                        hideLoading();
                        // Shows the server's message when a failure result is present; a null
                        // result fails silently apart from the restored button.
                        if (result != null) {
                            ToastUtils.showToastWithFallback(result.returnMsg);
                        }
                    }
                });

    }

    /**
     * Reads the button's enabled state, which is also the in-flight guard used by submitClaim.
     */
    boolean isSubmitEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10166,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return btnSubmitClaim.isEnabled();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_structual_claim;
    }

    /**
     * Activity-level callback for presenter requests made with this activity as the callback.
     * Request type 17 fills the "flightArrCode" options and 34 fills the "flightDepCode" options;
     * any other type only hides loading.
     */
    @Override
    public void onDataBack(int requestType, Object data) {
        if (PatchProxy.proxy(new Object[]{requestType, data}, this, changeQuickRedirect, false, 10167,
                new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        switch (requestType) {
            case 17:
                MaterialOptionsInfo arrOptions = (MaterialOptionsInfo) data;
                ClaimApplyFormHelper.setFlightOptions("flightArrCode", arrOptions.optionList);
                break;
            case 34:
                MaterialOptionsInfo dptOptions = (MaterialOptionsInfo) data;
                ClaimApplyFormHelper.setFlightOptions("flightDepCode", dptOptions.optionList);
                break;
        }
    }

    /**
     * Shared failure handler: hides loading and toasts the server message when a result is
     * present.
     */
    @Override
    public void onNoData(int requestType, ResponseBase result) {
        if (PatchProxy.proxy(new Object[]{requestType, result}, this, changeQuickRedirect, false, 10168,
                new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        if (result != null) {
            ToastUtils.showToastWithFallback(result.returnMsg);
        }
    }
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LeaveConfirmDialog.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10175,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The NBS monitor is told of the stop before super.onStop, and no end call follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS instrumentation, then defers to the default key
        // handling for the result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect,
                false, 10171, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

}
