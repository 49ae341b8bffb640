/*
 * Shows a read-only summary of a submitted claim: accident and install dates, tyre fields,
 * reporter details and attachment photos. parseIntent reads the claim and policy ids from intent
 * extras, and initData starts loadClaimDetail. loadClaimDetail shows a loading state, registers a
 * retry listener for the network check and asks the ClaimRequest presenter for the detail. On
 * success the callback stores the result in claimDetail, fills the photo grid from the attachment
 * URLs, and has fillDetailFields copy the text values into the bound views. Nearly every method
 * first offers its call to PatchProxy, and the lifecycle overrides report to the NBS
 * instrumentation around the superclass call.
 */
package com.minofen.policy.tiger.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.PhotoGridLayout;
import com.minofen.policy.tiger.request.ClaimRequest;
import com.minofen.policy.tiger.data.TigerClaimDetail;
import com.minofen.policy.tiger.data.TigerClaimDetailResponse;

import java.util.ArrayList;

@NBSInstrumented
public class TigerClaimApplyDetailActivity extends ActivityBase {
    /**
     * Public route constant for this screen; nothing in this class reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.tiger.claim.detail";
    /**
     * Patch hook handed to each PatchProxy.proxy call below; when no patch is installed,
     * isSupported is false and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.accidentDate)
    TextView accidentDate;
    @BindView(R.id.installDate)
    TextView installDate;
    @BindView(R.id.tv_tire_type)
    TextView tvTireType;
    @BindView(R.id.tyreId)
    TextView tyreId;
    @BindView(R.id.tyreBatchNo)
    TextView tyreBatchNo;
    @BindView(R.id.reportName)
    TextView reportName;
    @BindView(R.id.reportPhoneNo)
    TextView reportPhoneNo;
    @BindView(R.id.gridLayout)
    PhotoGridLayout gridLayout;
    /**
     * Read from the intent in parseIntent and passed unchanged to requestClaimDetail;
     * getStringExtra leaves either one null when its extra is absent.
     */
    String policyId, claimId;
    @BindView(R.id.zmLL)
    LinearLayout zmLL;
    @BindView(R.id.opBt)
    LinearLayout opBt;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Most recent detail from the server, null until a response carries one; fillDetailFields
     * reads it.
     */
    TigerClaimDetail claimDetail;

    /**
     * Builds the presenter unless a patch supplies one. createPresenter delegates here, and
     * loadClaimDetail later casts presenter back to ClaimRequest, so the returned type must stay
     * ClaimRequest.
     */
    public ClaimRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14261, new Class[0], ClaimRequest.class);
        if (result.isSupported) {
            return (ClaimRequest) result.result;
        }
        return new ClaimRequest();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the intent first; the two ids are then read from the inherited
        // intent field.
        super.parseIntent();
        claimId = intent.getStringExtra("KEY_CLAIM_ID_SUMMARY");
        policyId = intent.getStringExtra("KEY_POLICY_ID_CLAIM_DETAIL");
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("理赔申请信息");
        // Passes the mode string "show" to the grid before the load callback gives it any photos.
        gridLayout.setMode("show");
    }

    /**
     * Starts the only data load of this screen; the fields stay as they are until the callback
     * fills them.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadClaimDetail();
    }

    /**
     * Asynchronous fetch that can run again from the retry listener. Each run shows the loading
     * state anew and replaces claimDetail on success.
     */
    void loadClaimDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Matched by hideLoading in both onDataBack and onNoData, so each outcome clears it.
        showLoading();

        // retry loading when the network check fails
        checkContentNetwork(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14273, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Re-enters this method, so each click restarts the whole load, including another
                // network check.
                loadClaimDetail();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((ClaimRequest) presenter).requestClaimDetail(policyId, claimId, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int code, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 14274, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The loader is cleared before the data is inspected, so even a null response
                // leaves the screen usable, with its fields unchanged.
                hideLoading();
                // Assumes the presenter delivers a TigerClaimDetailResponse on success; any other
                // type would throw ClassCastException here.
                TigerClaimDetailResponse response = (TigerClaimDetailResponse) data;
                if (response != null) {
                    // Overwrites any earlier detail; it may become null, and fillDetailFields then
                    // returns at once.
                    claimDetail = response.tuhuReportClaimDTO;

                    if (claimDetail != null) {
                        // A null or empty attachment array hides the grid, and fillDetailFields
                        // applies the same test to hide zmLL.
                        if (claimDetail.claimAttachmentList == null || claimDetail.claimAttachmentList.length == 0) {
                            gridLayout.setVisibility(View.GONE);
                        } else {
                            // Gathers attachmentUrl from each attachment in array order; three
                            // attachments, for example, give a three-item list for setPhotoUris.
                            ArrayList<String> uris = new ArrayList<>();
                            for (int i = 0; i < claimDetail.claimAttachmentList.length; i++) {
                                uris.add(claimDetail.claimAttachmentList[i].attachmentUrl);
                            }
                            gridLayout.setPhotoUris(uris);
                        }
                    }

                    // Runs even when claimDetail is null, relying on its own null check.
                    fillDetailFields();
                }
            }

            @Override
            public void onNoData(int errorCode, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), responseBase}, this, changeQuickRedirect, false, 14275, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // Shows the server message only when a response body exists; with responseBase
                // null the only visible effect is the hidden loader.
                if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
    }

    /**
     * Copies each non-blank string from claimDetail into its TextView. A null or blank value
     * leaves whatever text the view already holds, so stale text is not cleared on reload.
     */
    void fillDetailFields() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (claimDetail == null) {
            return;
        }

        if (!StringUtils.isBlank((CharSequence) claimDetail.accidentDate)) {
            accidentDate.setText(claimDetail.accidentDate);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.installDate)) {
            installDate.setText(claimDetail.installDate);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.tyreId)) {
            tyreId.setText(claimDetail.tyreId);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.tyreBatchNo)) {
            tyreBatchNo.setText(claimDetail.tyreBatchNo);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.reportName)) {
            reportName.setText(claimDetail.reportName);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.reportPhoneNo)) {
            reportPhoneNo.setText(claimDetail.reportPhoneNo);
        }
        // Same emptiness test as in the load callback; here it hides the zmLL container.
        if (claimDetail.claimAttachmentList == null || claimDetail.claimAttachmentList.length == 0) {
            zmLL.setVisibility(View.GONE);
        }
    }

    /**
     * Base class hook for the presenter; delegating to initialize keeps its creation under the
     * patch guard.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tiger_claim_apply_detail;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched result is unboxed from the proxy; otherwise the key code is reported to
        // instrumentation before normal key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14268, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tracing starts before super.onCreate and the end mark comes after it, so the measured span
     * includes the base setup.
     */
    @Override
    public void onCreate(Bundle arg1) {
        if (PatchProxy.proxy(new Object[]{arg1}, this, changeQuickRedirect, false, 14272, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(arg1);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Start is reported to the state monitor before the superclass runs and closed with an end
     * mark after it.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Restart timing brackets the superclass call with begin and end marks.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Resume timing brackets the superclass call the same way.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Stop is reported to the state monitor before the superclass runs; no end mark follows.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
