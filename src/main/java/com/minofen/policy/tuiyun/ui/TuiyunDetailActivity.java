/*
 * Shows a read-only summary of a submitted claim. parseIntent reads a claim id and report number
 * from the launching intent, and initViews switches the four photo grids to display mode. initData
 * then asks the TuiyunClaimService presenter for the policy info. Its callback stores the result
 * in policyInfo and calls fillPolicyForm, which copies the order, express, contact, photo and
 * remark data into the bound views, disables filled fields and hides empty photo groups. Every
 * lifecycle override first lets the patch redirect replace it, then wraps the superclass call in
 * tracing hooks.
 */
package com.minofen.policy.tuiyun.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.PhotoGridLayout;
import com.minofen.policy.tuiyun.claim.TuiyunClaimService;
import com.minofen.policy.tuiyun.data.TuiyunPolicyInfo;

import java.util.ArrayList;

@NBSInstrumented
public class TuiyunDetailActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.tuiyun.detail";
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. When a patch has installed
     * a redirect that reports isSupported, the guarded method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Container holding all four photo grids. fillPolicyForm hides it as a whole when none of them
     * has photos.
     */
    @BindView(R.id.photos)
    RelativeLayout mPhotoGrids;
    @BindView(R.id.grid1)
    PhotoGridLayout mGrid1;
    @BindView(R.id.grid2)
    PhotoGridLayout mGrid2;
    @BindView(R.id.grid3)
    PhotoGridLayout mGrid3;
    @BindView(R.id.grid4)
    PhotoGridLayout mGrid4;
    @BindView(R.id.express_name)
    TextView mTextSelectedExpress;
    @BindView(R.id.express_order)
    TextView mTextExpressOrder;
    @BindView(R.id.beizhu)
    TextView mBeizhu;
    @BindView(R.id.taobao_order)
    TextView mTaobaoOrder;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone_number)
    TextView mPhone;
    @BindView(R.id.email)
    TextView mEmail;

    /**
     * claimId and reportNo come straight from the intent extras. They are passed unchanged to
     * queryPolicyInfo, and are null if the extras are absent.
     */
    private String claimId;
    private String reportNo;
    /**
     * Set only by the query callback. fillPolicyForm does nothing while this is null.
     */
    private TuiyunPolicyInfo policyInfo;

    @Override
    public BasePresenter createPresenter() {
        // The presenter built here is a TuiyunClaimService, and initData depends on that when it
        // casts presenter to that type.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tuiyun_detail;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14412, new Class[0], void.class).isSupported) {
            return;
        }
        // The base implementation runs first, then the two extras are read from the inherited
        // intent field.
        super.parseIntent();
        this.claimId = intent.getStringExtra("CLAIM_ID");
        this.reportNo = intent.getStringExtra("REPORT_NO");

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14413, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("理赔申请信息");

        // All four grids use "show" mode here, while the more-material screen puts its grids in
        // "upload" mode.
        mGrid1.setMode("show");
        mGrid2.setMode("show");
        mGrid3.setMode("show");
        mGrid4.setMode("show");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14414, new Class[0], void.class).isSupported) {
            return;
        }

        // The loading indicator is paired with a hideLoading call in both callback branches, so it
        // clears whether or not data comes back.
        showLoading();
        ((TuiyunClaimService) presenter).queryPolicyInfo("1", claimId, reportNo, new DataCallback() {
            // The anonymous callback has its own redirect field, so its two methods can be patched
            // separately from the activity.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int code, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 14422,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // The indicator is hidden before the form is filled, so it never stays up while
                // views are updated.
                hideLoading();
                // The cast expects the callback to deliver a TuiyunPolicyInfo. A null result makes
                // fillPolicyForm return early and leaves the form empty.
                policyInfo = (TuiyunPolicyInfo) data;
                fillPolicyForm();
            }

            @Override
            public void onNoData(int code, ResponseBase data) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 14423,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // The toast shows the response's returnMsg. policyInfo is not touched here, so the
                // form keeps its layout defaults.
                ToastUtils.showToastWithFallback(data.returnMsg);
                hideLoading();
            }
        });
    }

    /**
     * Expects insuredInfo and lossPicList to be present whenever taobaoInfo is, because only
     * taobaoInfo is null-checked before they are read.
     */
    private void fillPolicyForm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14415, new Class[0], void.class).isSupported) {
            return;
        }
        if (policyInfo == null || policyInfo.taobaoInfo == null) {
            return;
        }

        // The order and express fields are always written, even with empty values, and disabled so
        // they stay read-only.
        mTaobaoOrder.setText(policyInfo.taobaoInfo.taobaoOrderNo);
        mTaobaoOrder.setEnabled(false);
        mTextExpressOrder.setText(policyInfo.taobaoInfo.expressNo);
        mTextExpressOrder.setEnabled(false);
        mTextSelectedExpress.setText(policyInfo.taobaoInfo.expressCompany);
        mTextSelectedExpress.setEnabled(false);

        // Each contact field is filled and disabled only when its value is non-empty. An empty
        // value leaves the view's layout text in place and the view enabled.
        if (!TextUtils.isEmpty(policyInfo.insuredInfo.name)) {
            mName.setText(policyInfo.insuredInfo.name);
            mName.setEnabled(false);
        }
        if (!TextUtils.isEmpty(policyInfo.insuredInfo.phone)) {
            mPhone.setText((policyInfo.insuredInfo.phone));
            mPhone.setEnabled(false);
        }
        if (!TextUtils.isEmpty(policyInfo.insuredInfo.email)) {
            mEmail.setText((policyInfo.insuredInfo.email));
            mEmail.setEnabled(false);
        }

        // counts the grids hidden for lack of photos; the whole section goes when all four are empty
        int gridHiddenCount = 0;

        // Each grid gets its list only when that list is non-null and non-empty. Otherwise the
        // grid is hidden and counted. For example, with two returnPics and the other three lists
        // empty, grid1 shows and the count ends at 3.
        if (policyInfo.lossPicList.returnPics != null && policyInfo.lossPicList.returnPics.size() != 0) {
            mGrid1.setPhotoUris((ArrayList) policyInfo.lossPicList.returnPics);
        } else {
            mGrid1.setVisibility(View.GONE);
            gridHiddenCount++;
        }
        if (policyInfo.lossPicList.transactionPics != null && policyInfo.lossPicList.transactionPics.size() != 0) {
            mGrid2.setPhotoUris((ArrayList) policyInfo.lossPicList.transactionPics);
        } else {
            mGrid2.setVisibility(View.GONE);
            gridHiddenCount++;
        }
        if (policyInfo.lossPicList.returnExpressPics != null && policyInfo.lossPicList.returnExpressPics.size() != 0) {
            mGrid3.setPhotoUris((ArrayList) policyInfo.lossPicList.returnExpressPics);
        } else {
            mGrid3.setVisibility(View.GONE);
            gridHiddenCount++;
        }
        if (policyInfo.lossPicList.othersPics != null && policyInfo.lossPicList.othersPics.size() != 0) {
            mGrid4.setPhotoUris((ArrayList) policyInfo.lossPicList.othersPics);
        } else {
            mGrid4.setVisibility(View.GONE);
            gridHiddenCount++;
        }

        // The section disappears only when all four checks above failed. With a count of 3, the
        // single populated grid keeps the container visible.
        if (gridHiddenCount == 4) {
            mPhotoGrids.setVisibility(View.GONE);
        }
        // An empty remark hides its view instead of showing blank text.
        if (TextUtils.isEmpty(policyInfo.insuredInfo.remark)) {
            mBeizhu.setVisibility(View.GONE);
        } else {
            mBeizhu.setText(policyInfo.insuredInfo.remark);
        }

    }

    /**
     * Builds the presenter that createPresenter returns. A patch can supply a replacement instance
     * through the redirect result.
     */
    public TuiyunClaimService initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14411, new Class[0],
                TuiyunClaimService.class);
        if (result.isSupported) {
            return (TuiyunClaimService) result.result;
        }
        return new TuiyunClaimService();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14421, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so that the base setup is inside the measured span.
        // activityCreateEndIns closes it afterwards.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 14417, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key is recorded, then the superclass decides whether the event is consumed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14416, new Class[0], void.class).isSupported) {
            return;
        }
        // The restart hooks bracket super.onRestart the same way the create hooks bracket
        // onCreate.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14420, new Class[0], void.class).isSupported) {
            return;
        }
        // The resume hooks bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14418, new Class[0], void.class).isSupported) {
            return;
        }
        // The state monitor is told of the start before super.onStart, and the end hook runs after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14419, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported before super.onStop. There is no matching end hook here.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
