/*
 * Lets the user change the payee account of an existing claim. It reads policy, report and
 * claim-system ids from the launching intent, asks ClaimApplyPresenter once for the claim's
 * "receipt" material, and shows only the payee-account group in materialComponent. Form state
 * lives in static fields of ClaimApplyFormHelper: parseIntent and initViews set it up, the load
 * callback fills it, the submit path validates and reads it, and onDestroy resets it. A tap on
 * btnSubmit must pass a two-second gate and then validation before submitClaimApply runs, and a
 * non-null response routes to the claim result screen. Most methods first offer the call to
 * PatchProxy and skip their own body when a patch handles it.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;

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
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.data.material.CommonSubmitApplyClaimInfo;
import com.minofen.policy.claim.data.material.GroupList;
import com.minofen.policy.claim.data.material.MaterialList;
import com.minofen.policy.claim.presenter.ClaimApplyPresenter;
import com.minofen.policy.material.ui.ClaimApplyFormHelper;
import com.minofen.policy.material.ui.MaterialGroupLayout;

import java.util.ArrayList;

@NBSInstrumented
public class ModifyPayOffAccountActivity extends ActivityBase {
    /**
     * Route URI that identifies this screen.
     */
    public static final String ACTION_URI = "zaapp://zai.modify.payoff.account";
    /**
     * Patch hook read by the PatchProxy.proxy call at the top of this class's methods; while it is
     * null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.material_component)
    MaterialGroupLayout materialComponent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Copied from intent extras in parseIntent, and null when an extra is absent. policyId,
     * policyNo and reportNo go into the submit request; reportNo and claimSystem go into the load
     * request.
     */
    String policyId;
    String policyNo;
    String reportNo;
    String claimSystem;

    /**
     * Cleared right after the load request is sent, not when it succeeds, so a failed load
     * (onNoData) is not repeated by a later initData call on this instance.
     */
    boolean needLoadData = true;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to initialize, whose PatchProxy check lets a patch supply the presenter
        // instead of the default ClaimApplyPresenter.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_modify_payoff_account;
    }

    public ClaimApplyPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10061,
                new Class[0], ClaimApplyPresenter.class);
        if (result.isSupported) {
            return (ClaimApplyPresenter) result.result;
        }
        return new ClaimApplyPresenter();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10062, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The base parsing runs first; the reads below use the intent field inherited from
        // ActivityBase.
        super.parseIntent();
        policyId = intent.getStringExtra("KEY_POLICY_ID");
        policyNo = intent.getStringExtra("KEY_POLICY_NO");
        reportNo = intent.getStringExtra("KEY_REPORT_NO");
        claimSystem = intent.getStringExtra("KEY_CLAIM_SYSTEM");
        // Stores the claim system in the static form helper. That shared state outlives this
        // activity unless the reset in onDestroy clears it.
        ClaimApplyFormHelper.setPayType(claimSystem);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10063, new Class[0],
                void.class).isSupported) {
            return;
        }
        showTitle("修改支付账号");
        // Binds the static form helper to this activity; the load callback and the submit path
        // both read from the helper afterwards.
        ClaimApplyFormHelper.init(this);
        // The button must start enabled, because acquireSubmitGate only lets a submit through while
        // btnSubmit.isEnabled().
        btnSubmit.setEnabled(true);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10064, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The account data is only loaded the first time.
        if (needLoadData) {
            // The loading indicator is hidden in both onDataBack and onNoData, so either callback
            // ends it.
            showLoading();
            ((ClaimApplyPresenter) presenter).modifyClaim(reportNo, claimSystem, "receipt", "", new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int callbackID, Object response) {
                    if (PatchProxy.proxy(new Object[]{callbackID, response}, this, changeQuickRedirect, false, 10076,
                            new Class[]{int.class, Object.class}, void.class).isSupported) {
                        return;
                    }
                    hideLoading();

                    // A null response only hides the loading indicator; only a non-null one fills
                    // materialComponent.
                    CommonClaimApplyInfo info = (CommonClaimApplyInfo) response;
                    if (info != null) {
                        // Only the payee-account group is shown; when no group matches, setData
                        // receives null.
                        materialComponent.setData(findReceiptGroup(info.groupList));

                        // Sets two static markers on the shared helper; they stay set until reset
                        // runs in onDestroy.
                        ClaimApplyFormHelper.modifyAccountKey = "fromModifyAccount";
                        ClaimApplyFormHelper.selectedValue = "modifyAccount";
                        // This read is outside the try, so itemLayout must be non-null here; a
                        // null materialList is caught below instead.
                        MaterialList modifyInfo = ClaimApplyFormHelper.itemLayout.materialList;
                        try {
                            if (modifyInfo.payeeInfo != null && modifyInfo.payeeInfo.payeeName != null) {
                                CheckBox other = (CheckBox) ClaimApplyFormHelper.itemLayout.findViewById(R.id.checkbox);
                                // Checked when the payee name differs from checkValue: payeeName
                                // "A" with checkValue "A" unchecks it, and payeeName "B" checks
                                // it. With no payee name the box is left untouched.
                                other.setChecked(!modifyInfo.payeeInfo.payeeName.equals(modifyInfo.checkValue));
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onNoData(int callbackID, ResponseBase response) {
                    if (PatchProxy.proxy(new Object[]{callbackID, response}, this, changeQuickRedirect, false, 10077,
                            new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                        return;
                    }
                    hideLoading();
                }
            });
            needLoadData = false;
        }
    }

    /**
     * Returns the first non-null group whose groupName is exactly 收款账户, or null when the list is
     * null or has no such group. equals is called on the literal, so a null groupName is just a
     * miss. Example: for [null, {groupName null}, {收款账户}] the first two entries are skipped and
     * the third is returned.
     */
    GroupList findReceiptGroup(ArrayList<GroupList> groupList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groupList}, this, changeQuickRedirect, false, 10065,
                new Class[]{ArrayList.class}, GroupList.class);
        if (result.isSupported) {
            return (GroupList) result.result;
        }
        if (groupList == null) {
            return null;
        }

        for (int i = 0; i < groupList.size(); ++i) {
            if (groupList.get(i) == null) {
                continue;
            }

            if ("收款账户".equals(groupList.get(i).groupName)) {
                return groupList.get(i);
            }

        }

        return null;
    }

    @OnClick
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10066, new Class[0],
                void.class).isSupported) {
            return;
        }
        trySubmitApply();
    }

    /**
     * Runs on each btnSubmit tap that gets past the debouncing listener.
     */
    private void trySubmitApply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10067, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Moves focus onto the button first, so any focused form field loses focus before validate
        // reads the form.
        btnSubmit.setFocusableInTouchMode(true);
        btnSubmit.requestFocus();

        // acquireSubmitGate returns false while btnSubmit is disabled, so a submit is only attempted
        // when the button is enabled.
        if (true == acquireSubmitGate()) {
            // When validation fails nothing is sent, and the button still comes back through the
            // gate's 2000 ms timer.
            if (ClaimApplyFormHelper.validate()) {
                // Submits the helper's claim applies with three empty string arguments. Neither
                // callback re-enables the button; only the gate's timer does.
                showLoading();
                ((ClaimApplyPresenter) presenter).submitClaimApply(policyId, policyNo, reportNo, "", "", "",
                        ClaimApplyFormHelper.getClaimApplies(), new DataCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDataBack(int callbackID, Object response) {
                                if (PatchProxy.proxy(new Object[]{callbackID, response}, this, changeQuickRedirect,
                                        false, 10078, new Class[]{int.class, Object.class}, void.class).isSupported) {
                                    return;
                                }
                                hideLoading();

                                CommonSubmitApplyClaimInfo info = (CommonSubmitApplyClaimInfo) response;
                                // A null response only clears the loading indicator. A non-null
                                // one passes tipCode and resultTip to the claim result route, the
                                // same route ReportAndSubmitMaterialActivity uses.
                                if (info != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("KEY_RESULT_CODE", info.tipCode);
                                    bundle.putString("KEY_RESULT_TIP", info.resultTip);
                                    new AppRouter().navigate(ModifyPayOffAccountActivity.this, "zaapp://zai.structural.apply.claim.result", bundle);
                                }
                            }

                            @Override
                            public void onNoData(int callbackID, ResponseBase response) {
                                if (PatchProxy.proxy(new Object[]{callbackID, response}, this, changeQuickRedirect,
                                        false, 10079, new Class[]{int.class, ResponseBase.class},
                                        void.class).isSupported) {
                                    return;
                                }
                                // On failure the loading indicator is hidden and no message is
                                // shown.
                                hideLoading();
                            }
                        });
            }
        }
    }

    /**
     * Lets one submit through per enabled period. When btnSubmit is enabled, it disables the
     * button, moves focus to it, posts a re-enable 2000 ms later and returns true; when the button
     * is disabled, it returns false. Example: taps at 0 ms and 500 ms give true and then false,
     * and a tap at 2100 ms passes again whether or not the first request has answered.
     */
    boolean acquireSubmitGate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10068,
                new Class[0], boolean.class);
        if (result.isSupported) {
            // A patched result is unboxed, so a patch has to return a non-null Boolean.
            return (Boolean) result.result;
        }
        if (btnSubmit.isEnabled()) {
            btnSubmit.setEnabled(false);
            btnSubmit.setFocusableInTouchMode(true);
            btnSubmit.requestFocus();
            btnSubmit.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10080, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    btnSubmit.setEnabled(true);
                }
            }, 2000);
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10069, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Calls the shared helper's reset after the base teardown. The pay type and markers this
        // screen stored there are static and outlive the activity.
        ClaimApplyFormHelper.reset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10075,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and activityCreateEndIns follows it, so the
        // measured span covers the base-class creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect,
                false, 10071, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded, then the base class decides whether the event is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10070, new Class[0],
                void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10074, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Begin and end hooks bracket the super call, the same way onRestart times its call.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10072, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The state monitor is told of the start before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10073, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, and no end hook follows it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
