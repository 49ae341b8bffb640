/*
 * Shows the claim-application form built from a CommonClaimApplyInfo passed in the intent and
 * submits it together with the policy carried alongside. parseIntent re-reads its extras only when
 * the loss-cause marker changes, and initData hands the info to materialLayout. A tap on
 * btnSubmitClaim must pass a two-second gate and ClaimApplyFormHelper.validate before submitClaim
 * sends the policy fields, the helper's claim applies and reportNo. Success routes to the claim
 * result screen and failure shows the server message as a toast; both re-enable the button. Back
 * presses open a leave-confirmation dialog instead of closing the screen.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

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
import com.minofen.base.views.dialog.LeaveConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.data.material.CommonSubmitApplyClaimInfo;
import com.minofen.policy.claim.data.material.PolicyInfo;
import com.minofen.policy.claim.presenter.ClaimApplyPresenter;
import com.minofen.policy.material.ui.ClaimApplyFormHelper;
import com.minofen.policy.material.ui.MaterialApplyLayout;

@NBSInstrumented
public class ReportAndSubmitMaterialActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.structural.report.submit.material";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both come from parcelable extras in parseIntent; submitClaim sends nothing while policyInfo
     * is null.
     */
    private PolicyInfo policyInfo;
    private CommonClaimApplyInfo applyInfo;

    private String reportNo;
    private boolean modifyInfo;
    @BindView(R.id.material_layout)
    MaterialApplyLayout materialLayout;
    @BindView(R.id.btn_submit_claim)
    Button btnSubmitClaim;

    /**
     * lossCauseChanged holds the latest KEY_LOSS_CAUSE_CHANGED extra, and lastLossCause holds the
     * value the extras were last read for; both start null.
     */
    private String lossCauseChanged;
    private String lastLossCause = null;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_report_submit_material;
    }

    public ClaimApplyPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10083,
                new Class[0], ClaimApplyPresenter.class);
        if (result.isSupported) {
            return (ClaimApplyPresenter) result.result;
        }
        return new ClaimApplyPresenter();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10084, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // Example: a first call with "A" reads everything, a later call with "A" keeps the old
        // data, and "B" reads again. A null marker leaves lastLossCause null, so the extras are
        // read on every call.
        lossCauseChanged = intent.getStringExtra("KEY_LOSS_CAUSE_CHANGED");
        // Only re-read the extras when the loss cause differs from the last one seen.
        if (lastLossCause == null || !lastLossCause.equals(lossCauseChanged)) {
            lastLossCause = lossCauseChanged;
            // getParcelableExtra returns null for a missing key, so applyInfo and policyInfo can
            // be null after this.
            applyInfo = intent.getParcelableExtra("KEY_REPORT_AND_SUBMIT_DATA");
            policyInfo = intent.getParcelableExtra("KEY_POLICY_INFO");
            modifyInfo = intent.getBooleanExtra("KEY_MODIFY_INFO", false);
            reportNo = intent.getStringExtra("KEY_REPORT_NO");
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10085, new Class[0],
                void.class).isSupported) {
            return;
        }
        showTitle("申请理赔");

        materialLayout.enableMoreInfo();

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10086, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Passes whatever parseIntent last stored, which may be null.
        materialLayout.setData(applyInfo);
    }


    @OnClick
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10087, new Class[0],
                void.class).isSupported) {
            return;
        }
        trySubmitClaim();
    }

    private void trySubmitClaim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10088, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Focus moves to the button first, so a focused form field loses focus before validation
        // runs.
        btnSubmitClaim.setFocusableInTouchMode(true);
        btnSubmitClaim.requestFocus();

        // acquireSubmitGate has already posted the re-enable before submitClaim and setEnabled(false)
        // run. Example: click at 0 ms, the button is disabled right after, and it is enabled again
        // at 2000 ms even if no response has arrived.
        if (true == acquireSubmitGate()) {
            // The button is disabled only after a valid form has gone to submitClaim. When
            // validation fails, the button stays enabled and the gate lets the next tap through at
            // once.
            if (ClaimApplyFormHelper.validate()) {
                submitClaim();
                // Also reached when submitClaim returned early because policyInfo was null; the
                // gate's timer then enables the button again after 2000 ms.
                btnSubmitClaim.setEnabled(false);
            }
        }
    }

    /**
     * Sends seven policyInfo fields, the helper's claim applies and reportNo, and does nothing
     * when policyInfo is null. Both callbacks re-enable btnSubmitClaim, which can happen before or
     * after the gate's timer does.
     */
    private void submitClaim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10089, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (policyInfo == null) {
            return;
        }

        ((ClaimApplyPresenter) presenter).submitApplyClaim(policyInfo.policyNo, policyInfo.policyId, policyInfo.insuredId,
                policyInfo.campaignId, policyInfo.productId, policyInfo.productName, policyInfo.packageId,
                ClaimApplyFormHelper.getClaimApplies(), reportNo, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int callbackID, Object response) {
                        if (PatchProxy.proxy(new Object[]{callbackID, response}, this, changeQuickRedirect, false,
                                10098, new Class[]{int.class, Object.class}, void.class).isSupported) {
                            return;
                        }
                        hideLoading();
                        // Enabling here lets the user submit again as soon as a response arrives,
                        // even before the 2000 ms timer fires.
                        btnSubmitClaim.setEnabled(true);

                        CommonSubmitApplyClaimInfo info = (CommonSubmitApplyClaimInfo) response;
                        Bundle bundle = new Bundle();
                        // Uses the same result keys and route as the modify-account screen.
                        bundle.putString("KEY_RESULT_CODE", info.tipCode);
                        bundle.putString("KEY_RESULT_TIP", info.resultTip);
                        new AppRouter().navigate(ReportAndSubmitMaterialActivity.this, "zaapp://zai.structural.apply.claim.result", bundle);
                    }

                    @Override
                    public void onNoData(int callbackID, ResponseBase response) {
                        if (PatchProxy.proxy(new Object[]{callbackID, response}, this, changeQuickRedirect, false,
                                10099, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                            return;
                        }
                        // On failure the button is enabled before the toast, so the user can retry
                        // right away.
                        btnSubmitClaim.setEnabled(true);

                        hideLoading();
                        ToastUtils.showToastWithFallback(response.returnMsg);
                    }
                });

    }

    /**
     * Returns true while btnSubmitClaim is enabled, after moving focus to it and posting a
     * re-enable 2000 ms later. It does not disable the button itself; trySubmitClaim does that
     * after a valid submit. Example: a tap at 0 ms with a valid form disables the button, a tap at
     * 300 ms gets false, and at 2000 ms the timer enables it again.
     */
    boolean acquireSubmitGate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10090,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (btnSubmitClaim.isEnabled()) {
            btnSubmitClaim.setFocusableInTouchMode(true);
            btnSubmitClaim.requestFocus();
            btnSubmitClaim.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10100, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    btnSubmitClaim.setEnabled(true);
                }
            }, 2000);
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10091, new Class[0],
                void.class).isSupported) {
            return;
        }
        // super is never called here, so Back alone does not finish the activity; showing
        // LeaveConfirmDialog is its only effect.
        LeaveConfirmDialog.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10097,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and its end hook follows, so the span covers the
        // base-class creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect,
                false, 10093, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key press is recorded, then the base class decides whether the event is consumed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10092, new Class[0],
                void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10096, new Class[0],
                void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // Begin and end hooks bracket super.onResume, as onRestart does for its call.
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10094, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The state monitor hears of the start before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10095, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, with no end hook after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
