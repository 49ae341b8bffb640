/*
 * Collects the photos for a new claim and submits it. parseIntent takes a parcelable claim detail
 * from the intent. initViews builds a two-column grid whose adapter gets the picDetails list and
 * the ClaimRequest presenter, and initData fills that list with eight fixed photo slots before
 * refreshing the adapter. Tapping the submit button runs submitClaim, which checks that every slot
 * other than type 8 has status UPLOAD_SUCCESS, gathers the slot URLs in order and sends them with
 * fields from the claim detail. A successful reply routes to a result screen carrying the new
 * claim id and report number.
 */
package com.minofen.policy.tiger.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.minofen.policy.R;
import com.minofen.policy.tiger.request.ClaimRequest;
import com.minofen.policy.tiger.adapter.TigerMaterialAdapter;
import com.minofen.policy.tiger.data.PicDetail;
import com.minofen.policy.tiger.data.TigerApplyResponse;
import com.minofen.policy.tiger.data.TigerClaimDetail;
import com.minofen.policy.tiger.view.GridSpacingItemDecoration;
import com.minofen.user.advert.ScreenUtils;

import java.util.ArrayList;

@NBSInstrumented
public class TigerClaimMaterialActivity extends ActivityBase {
    /**
     * Public route constant for this screen; nothing in this class reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.tiger.material.claim";
    /**
     * Patch hook handed to each PatchProxy.proxy call below; with no patch installed, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.opBt)
    TextView opBt;

    /**
     * Taken from the intent in parseIntent. If it is null, submitClaim still checks the photos but
     * sends no request.
     */
    TigerClaimDetail claimDetail;

    /**
     * Created in initViews; notifyAdapterChanged skips the refresh while this is still null.
     */
    TigerMaterialAdapter adapter;
    /**
     * Slot list given to the adapter in initViews and filled by addMaterialEntries; submitClaim
     * reads status, picType and url from each entry.
     */
    ArrayList<PicDetail> picDetails = new ArrayList<>();

    /**
     * Builds the presenter unless a patch supplies one; both the adapter and submitClaim cast
     * presenter to ClaimRequest, so the type must stay ClaimRequest.
     */
    public ClaimRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14277, new Class[0], ClaimRequest.class);
        if (result.isSupported) {
            return (ClaimRequest) result.result;
        }
        return new ClaimRequest();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // Stays null when the extra is absent, because getParcelableExtra returns null for a
        // missing key.
        claimDetail = (TigerClaimDetail) intent.getParcelableExtra("KEY_DETAIL");
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("理赔材料");
        // Adds a title-bar text button that opens a sample page through AppRouter.
        addTitleText("样例", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14290, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new AppRouter().navigate(TigerClaimMaterialActivity.this, "https://static.insurer.example/website/other/html/appSc/html/sample.html");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Each tap runs the full check in submitClaim again.
        opBt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14291, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                submitClaim();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Two columns, matching the span count 2 given to the spacing decoration, so both counts
        // must change together; the 9dp gap is converted to pixels for this screen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        listView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dp2px(this, 9.0f), true));
        listView.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that changes to its content do not change its own size, so it can
        // skip relaying out the list view itself.
        listView.setHasFixedSize(true);

        // The presenter cast relies on initialize returning a ClaimRequest.
        adapter = new TigerMaterialAdapter(this, picDetails, (ClaimRequest) presenter);
        listView.setAdapter(adapter);
    }

    /**
     * Checks the photo slots, then sends the claim. It stops at the first slot that fails, and it
     * sends nothing when claimDetail is null.
     */
    private void submitClaim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (picDetails == null) {
            return;
        }

        // photos 1-7 are required, photo 8 is optional
        for (int i = 0; i < picDetails.size(); i++) {
            PicDetail picDetail = picDetails.get(i);
            // A slot blocks submission unless its status is UPLOAD_SUCCESS or its picType is "8".
            // For example, with slot 3 not uploaded the loop shows one toast at index 2 and
            // returns, while an unfilled slot 8 is let through.
            if (picDetail.status != PicDetail.PicStatus.UPLOAD_SUCCESS && !picDetail.picType.equals("8")) {
                ToastUtils.showToastWithFallback("请上传照片1-7");
                return;
            }
        }

        // URLs of all slots in list order, slot 8 included, so index i holds slot i+1 as built by
        // addMaterialEntries.
        ArrayList<String> allPics = new ArrayList<>();
        for (int i = 0; i < picDetails.size(); i++) {
            allPics.add(picDetails.get(i).url);
        }

        if (claimDetail != null) {
            // Matched by hideLoading in both callbacks below.
            showLoading();

            ((ClaimRequest) presenter).requestApply(claimDetail.policyId, claimDetail.idNo, claimDetail.accidentDate, claimDetail.reportName, allPics, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int code, Object data) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 14292, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    hideLoading();
                    // Assumes the presenter delivers a TigerApplyResponse on success; any other
                    // type would throw ClassCastException.
                    TigerApplyResponse response = (TigerApplyResponse) data;
                    if (response != null) {
                        // Carries the fixed claim code, the claim id and report number from the
                        // reply, and the policy id from claimDetail, which the outer check has
                        // already found non-null.
                        Bundle bundle = new Bundle();
                        bundle.putString("CLAIM_CODE", "tuhuClaim");
                        bundle.putString("CLAIM_ID", response.claimId);
                        bundle.putString("REPORT_NO", response.reportNo);
                        bundle.putString("POLICY_ID", claimDetail.policyId);

                        // Navigation happens only for a non-null reply; null data just hides the
                        // loader.
                        new AppRouter().navigate(context, "zaapp://zai.claim.result", bundle);
                    }
                }

                @Override
                public void onNoData(int errorCode, ResponseBase responseBase) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), responseBase}, this, changeQuickRedirect, false, 14293, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    hideLoading();
                    // Shows the server message only when a response body exists.
                    if (responseBase != null) {
                        ToastUtils.showToastWithFallback(responseBase.returnMsg);
                    }
                }
            });
        }
    }

    /**
     * Slots are added before the refresh, which takes effect only if initViews has already created
     * the adapter.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addMaterialEntries();
        notifyAdapterChanged();
    }

    void addMaterialEntries() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PicDetail picDetail = new PicDetail();
        picDetail.picType = "1";
        picDetail.tip = "1.爆胎（或鼓包）+车牌";
        picDetail.action = "45度角拍摄";
        picDetail.sampleUrl = "res:///" + R.drawable.img_tiger_s1;
        picDetails.add(picDetail);

        picDetail = new PicDetail();
        picDetail.picType = "2";
        picDetail.tip = "2.爆胎（或鼓包）+行驶证";
        picDetail.sampleUrl = "res:///" + R.drawable.img_tiger_s2;
        picDetails.add(picDetail);

        picDetail = new PicDetail();
        picDetail.picType = "3";
        picDetail.tip = "3.轮胎品牌+行驶证";
        picDetail.sampleUrl = "res:///" + R.drawable.img_tiger_s3;
        picDetails.add(picDetail);

        picDetail = new PicDetail();
        picDetail.picType = "4";
        picDetail.tip = "4.轮胎规格+行驶证";
        picDetail.sampleUrl = "res:///" + R.drawable.img_tiger_s4;
        picDetails.add(picDetail);

        picDetail = new PicDetail();
        picDetail.picType = "5";
        picDetail.tip = "5.轮胎批次+行驶证";
        picDetail.sampleUrl = "res:///" + R.drawable.img_tiger_s5;
        picDetails.add(picDetail);

        picDetail = new PicDetail();
        picDetail.picType = "6";
        picDetail.tip = "6.轮胎纹路+行驶证";
        picDetail.sampleUrl = "res:///" + R.drawable.img_tiger_s6;
        picDetails.add(picDetail);

        picDetail = new PicDetail();
        picDetail.picType = "7";
        picDetail.tip = "7.门店订单截图";
        picDetail.action = "需露出清晰的订单号";
        picDetail.sampleUrl = "res:///" + R.drawable.img_tiger_s7;
        picDetails.add(picDetail);

        // Slot 8 has no sample image, and its picType must stay "8" to match the exemption in
        // submitClaim.
        picDetail = new PicDetail();
        picDetail.picType = "8";
        picDetail.tip = "8.其他材料（选填）";
        picDetails.add(picDetail);
    }

    /**
     * Refreshes the whole grid; it does nothing while the adapter is null.
     */
    void notifyAdapterChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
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
        return R.layout.activity_tiger_claim_material;
    }

    /**
     * A patched result is unboxed from the proxy; otherwise the key code is reported to
     * instrumentation before normal key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14285, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tracing starts before super.onCreate and the end mark comes after it, so the span includes
     * the base setup.
     */
    @Override
    public void onCreate(Bundle arg1) {
        if (PatchProxy.proxy(new Object[]{arg1}, this, changeQuickRedirect, false, 14289, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14286, new Class[0], Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14284, new Class[0], Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14288, new Class[0], Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
