/*
 * Shows the claim application details for one claim in a MaterialApplyLayout. The data comes from
 * a ClaimApplyInfoRequest that also serves as the presenter. parseIntent reads the report number,
 * claim code and claim system from the intent, using "1" when no system is given. initView sets
 * the title, prepares the static ClaimApplyFormHelper with pending set to true and enables extra
 * info on the layout, and initData then calls loadApplyInfo. The result fills the layout or its
 * message is toasted; onDestroy resets ClaimApplyFormHelper.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.material.request.ClaimApplyInfoRequest;
import com.minofen.policy.material.ui.ClaimApplyFormHelper;
import com.minofen.policy.material.ui.MaterialApplyLayout;

@NBSInstrumented
public class StructuralApplyDetailActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.structural.apply.detail";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is filled by the view binding class; it is null before binding and after unbind.
     */
    @BindView(R.id.material_layout)
    MaterialApplyLayout mLayout;

    /**
     * All three identifiers come from the intent and go straight into the query; reportNo and
     * claimCode stay null when their extras are missing.
     */
    private String reportNo;
    private String claimCode;
    private String claimSystem;

    @Override
    public BasePresenter createPresenter() {
        // loadApplyInfo casts presenter to ClaimApplyInfoRequest, so whatever this returns must
        // be of that type.
        return initialize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_structural_detail;
    }

    /**
     * createPresenter returns whatever this gives back. A PatchProxy replacement's result is cast
     * to ClaimApplyInfoRequest, so it has to be one; otherwise a new request is created on each
     * call.
     */
    public ClaimApplyInfoRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10209, new Class[0], ClaimApplyInfoRequest.class);
        if (result.isSupported) {
            return (ClaimApplyInfoRequest) result.result;
        } else {
            return new ClaimApplyInfoRequest();
        }
    }


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10210, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The shared helper is set up before extra info is enabled on the layout. pending is a
        // static field, so it stays true for the whole class until reset runs in onDestroy.
        showTitle("理赔申请信息");
        ClaimApplyFormHelper.init(this);
        ClaimApplyFormHelper.pending = true;
        mLayout.enableMoreInfo();

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10211, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Depends on parseIntent having filled the three identifiers, and on presenter being the
        // ClaimApplyInfoRequest from createPresenter.
        loadApplyInfo();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10212, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.parseIntent();
        reportNo = intent.getStringExtra("KEY_REPORT_NO");
        claimCode = intent.getStringExtra("KEY_CLAIM_CODE");
        claimSystem = intent.getStringExtra("KEY_CLAIM_SYSTEM");
        // Only a missing extra falls back to "1"; any string that is present is kept as it is.
        if (claimSystem == null) {
            claimSystem = "1";
        }
    }


    private void loadApplyInfo() {
        if (PatchProxy.proxy(new Object[0], StructuralApplyDetailActivity.this, changeQuickRedirect, false, 10213, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each callback below calls hideLoading, so the loading state ends whichever answer comes
        // back.
        showLoading();

        ((ClaimApplyInfoRequest) presenter).queryApplyInfoByClaim(0, claimCode, claimSystem, reportNo, new DataCallback() {
            // The query is sent with requestType 0, and neither callback checks that value. data
            // is cast to CommonClaimApplyInfo, so a result of any other type throws here.
            @Override
            public void onDataBack(int requestType, Object data) {
                // new Integer boxes requestType for PatchProxy's Object array, and this here is
                // the anonymous callback.
                if (PatchProxy.proxy(new Object[]{new Integer(requestType), data}, this, changeQuickRedirect, false, 10221, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                hideLoading();
                mLayout.setData((CommonClaimApplyInfo) data);
            }

            @Override
            public void onNoData(int requestType, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestType), response}, this, changeQuickRedirect, false, 10222, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                hideLoading();
                // The toast text is the returnMsg of the response given to onNoData.
                ToastUtils.showToastWithFallback(response.returnMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], StructuralApplyDetailActivity.this, changeQuickRedirect, false, 10214, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();

        // The helper is reset after the base teardown, which undoes the static setup done in
        // initView.
        ClaimApplyFormHelper.reset();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10220, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 10216, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Unlike the result screen, this one passes key presses on to the base class after
        // reporting them.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Begin and end markers bracket the super call so the instrumentation can time it;
        // onResume and onStart follow the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, with no end marker after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
