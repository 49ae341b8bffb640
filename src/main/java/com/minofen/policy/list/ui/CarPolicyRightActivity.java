/*
 * Shows a policy's rights in a list view, fetched through PolicyRightApi. parseIntent reads three
 * intent strings: the policy number, policyIdClaimDetail and memberUserId. initData hands the same
 * three values to both the adapter and the list query. The adapter is built over the rights list,
 * and the reply callback refills that list in place and notifies the adapter, so the adapter never
 * needs a new list. A loading indicator is shown before the query and hidden on both reply paths.
 */
package com.minofen.policy.list.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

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
import com.minofen.policy.R2;
import com.minofen.policy.list.adapter.PolicyRightAdapter;
import com.minofen.policy.list.data.PolicyRight;
import com.minofen.policy.list.data.PolicyRightListResponse;
import com.minofen.policy.list.api.PolicyRightApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 车险保单权益.
 */
@NBSInstrumented
public class CarPolicyRightActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://policy.car.right";
    /**
     * Static hook passed to each PatchProxy.proxy call in this class's own methods; when such a
     * call reports isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 权益列表.
     */
    @BindView(R2.id.detailListView)
    ListView detailListView;

    /**
     * 保单号.
     */
    String policyNo;

    /**
     * Value of the KEY_POLICY_ID_CLAIM_DETAIL extra, passed to both the adapter and the list
     * query.
     */
    String policyIdClaimDetail;

    /**
     * Value of the KEY_MEMBERUSERID extra, passed to both the adapter and the list query.
     */
    String memberUserId;

    /**
     * Backing list shared with the adapter. After a reply, it holds that reply's rightList (the
     * list request answers a PolicyRightListResponse).
     */
    List<PolicyRight> rights;

    /**
     * Created in initData over rights, so the list it holds must stay that same object.
     */
    PolicyRightAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is a new PolicyRightApi, which initData casts back to that type.
        return initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12040,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_policy_right;
    }

    public PolicyRightApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12032, new Class[0],
                PolicyRightApi.class);
        if (result.isSupported) {
            return (PolicyRightApi) result.result;
        }
        return new PolicyRightApi();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12033, new Class[0], void.class).isSupported) {
            return;
        }
        // super.parseIntent runs first, and the extras are then read from the inherited intent
        // field; each one is null when absent.
        super.parseIntent();
        policyNo = intent.getStringExtra("KEY_POLICY_NO");
        policyIdClaimDetail = intent.getStringExtra("KEY_POLICY_ID_CLAIM_DETAIL");
        memberUserId = intent.getStringExtra("KEY_MEMBERUSERID");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12034, new Class[0], void.class).isSupported) {
            return;
        }
        // rights and the adapter are created together so that both refer to the same list.
        rights = new ArrayList<>();
        adapter = new PolicyRightAdapter(this, rights, policyIdClaimDetail, policyNo, memberUserId);
        detailListView.setAdapter(adapter);
        // Loading is shown before the query is sent, and each callback below hides it.
        showLoading();
        ((PolicyRightApi) presenter).queryPolicyRightList(policyIdClaimDetail, policyNo, memberUserId, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int type, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), result}, this, changeQuickRedirect, false, 12041,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                PolicyRightListResponse response = (PolicyRightListResponse) result;
                // clear then addAll replaces the contents in place: 3 old entries followed by a
                // reply of 2 leave 2. The adapter keeps its reference, and notifyDataSetChanged
                // redraws the list.
                rights.clear();
                rights.addAll(response.rightList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNoData(int type, ResponseBase res) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), res}, this, changeQuickRedirect, false, 12042,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // The reply's returnMsg is shown before loading is hidden, and the list keeps its
                // contents, which are empty on first load.
                ToastUtils.showToastWithFallback(res.returnMsg);
                hideLoading();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 12036, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded by the instrumentation before the superclass decides whether
        // to consume it.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12035, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, resume and start wrap the superclass call in instrumentation marks; onStop
        // reports the stop before super.onStop.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12039, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12037, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12038, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
