/*
 * Shows the claim records for one policy and switches between a list and an empty-state view.
 * parseIntent reads the policy and claim identifiers from the launching Intent. initViews builds
 * the adapter and sets up the procedure link, and initData fills in a default claim code and sets
 * up the apply button. Each onResume asks the ClaimApi presenter for records again, and the reply
 * lands in the shared claimRecords field that showRecordList hands to the adapter. Most methods
 * first check the Robust PatchProxy and return early when a patch handles the call.
 */
package com.minofen.policy.claim.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.claim.presenter.ClaimApi;
import com.minofen.policy.claim.presenter.ClaimProcedureApi;
import com.minofen.policy.claim.newversion.adapter.NewClaimRecordListAdapter;
import com.minofen.policy.claim.newversion.data.NewClaimRecordInfo;

import java.util.List;

/**
 * Lifecycle overrides report to NBS instrumentation around their super calls.
 */
@NBSInstrumented
public class NewClaimRecordActivity extends ActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the Intent has no KEY_CLAIM_CODE. defaultClaimCode turns null into "common", and
     * showRecordList treats null and "common" alike when it decides whether to keep the apply
     * button.
     */
    String claimCode;
    NewClaimRecordListAdapter recordAdapter;
    @BindView(R.id.btn_apply_claim)
    Button mBtnApplyClaim;
    @BindView(R.id.go_to_see_procedure)
    TextView mGoToProcedureTv;
    @BindView(R.id.complex_list_view)
    VerticalRecyclerView mList;
    @BindView(R.id.no_data_text)
    TextView mNoDataTv;
    @BindView(R.id.no_data)
    View mNoDataView;
    /**
     * Holds the last non-null result list. It stays null until a reply with a result arrives, and
     * a reply with a null result keeps the earlier list.
     */
    List<NewClaimRecordInfo.DmClaimInfoDto> claimRecords;
    /**
     * Route key used to fetch a pageManager from AppRouter when the base class has not set one.
     */
    public static final String ACTION_URI = "zaapp://in.zai.claim.log";
    String policyId;
    String policyNo;
    String policyType;
    String policyLine;
    /**
     * Comes from the IS_RELATIVE extra and defaults to false. When true, it hides both the
     * procedure link and the apply button.
     */
    private boolean isRelative;

    /**
     * loadClaimRecords casts presenter to ClaimApi, so this must keep returning a ClaimApi.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_new_claim_record_list;
    }

    public ClaimApi initialize() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9750, new Class[]{}, ClaimApi.class);
        if (patchProxyResult.isSupported) {
            return (ClaimApi) patchProxyResult.result;
        }
        return new ClaimApi();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9751, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        if (pageManager == null) {
            pageManager = AppRouter.getListener(ACTION_URI);
        }
        // Any of these extras may be null when absent. The four policy fields are passed unchanged
        // to the record request.
        policyId = intent.getStringExtra("policyId");
        policyNo = intent.getStringExtra("policyNo");
        policyType = intent.getStringExtra("policyType");
        policyLine = intent.getStringExtra("policyLine");
        claimCode = intent.getStringExtra("KEY_CLAIM_CODE");
        isRelative = intent.getBooleanExtra("IS_RELATIVE", false);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9752, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showTitle("理赔记录");
        // The adapter gets claimCode and policyId as they stand at this moment and no first list.
        // showRecordList then gives it claimRecords, which may still be null here.
        recordAdapter = new NewClaimRecordListAdapter(this, claimCode, policyId, null);
        mList.setAdapter(recordAdapter);
        showRecordList();
        // Example: with claimCode null, the link is GONE and the empty text is replaced. With
        // claimCode "X" and isRelative false, tapping the link opens the claim procedure for "X".
        if (claimCode == null || isRelative) {
            mGoToProcedureTv.setVisibility(View.GONE);
            mNoDataTv.setText("还没有理赔记录哦");
        } else {
            mGoToProcedureTv.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 9764, new Class[] { View.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // claimCode is read at tap time, not when the listener is set, so a later
                    // change to the field is used.
                    new ClaimProcedureApi().openClaimProcedure(context, claimCode);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9753, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // After this step claimCode holds "common" instead of null for later reads such as the
        // check in showRecordList.
        defaultClaimCode();
        bindApplyClaimButton();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9754, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The list is reloaded on every resume, so coming back from the claim application screen
        // fetches fresh records.
        loadClaimRecords();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * This method has no patch hook. A null code becomes "common", and an existing code is kept as
     * it is.
     */
    void defaultClaimCode() {
        if (claimCode == null) {
            claimCode = "common";
        }
    }

    void bindApplyClaimButton() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9755, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mBtnApplyClaim.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 9765, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Opens the claim application route with FLAG_ACTIVITY_CLEAR_TOP and null as the
                // third argument, so no data from this screen goes with it.
                new AppRouter().navigate(NewClaimRecordActivity.this, "zaapp://zai.claimapplication", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    void loadClaimRecords() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9756, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The retry listener calls loadClaimRecords again, so each retry repeats the network
        // check, the loader and the request.
        checkContentNetwork(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 9766, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                loadClaimRecords();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showLoading();
        ((ClaimApi) presenter).getNewClaimRecordList(0, policyId, policyNo, policyType, policyLine, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int type, Object data) {
                if (PatchProxy.proxy(new Object[] { type, data }, this, changeQuickRedirect, false, 9767, new Class[] { Integer.TYPE, Object.class }, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // Data of any other type is dropped once the loader is hidden, and the current
                // view stays as it was.
                if (data != null && data instanceof NewClaimRecordInfo) {
                    NewClaimRecordInfo info = (NewClaimRecordInfo) data;
                    if (info != null && info.result != null) {
                        claimRecords = info.result;
                    }
                    // Example: a result of three records shows the list, and an empty result shows
                    // the empty state. A null result after an earlier non-empty load shows the old
                    // records again.
                    if (claimRecords != null && claimRecords.size() != 0) {
                        showRecordList();
                    } else {
                        showEmptyState();
                    }
                }
            }

            @Override
            public void onNoData(int type, ResponseBase message) {
                if (PatchProxy.proxy(new Object[] { type, message }, this, changeQuickRedirect, false, 9768, new Class[] { Integer.TYPE, ResponseBase.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Only the loader is hidden here. The view shown before stays, and claimRecords is
                // unchanged.
                hideLoading();
            }
        });
    }

    void showRecordList() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9757, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mNoDataView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        // Passes the field as it is, which may be null when this is called from initViews before
        // any reply.
        recordAdapter.setClaims(claimRecords);
        // Example: with "common" and isRelative false, the button stays. With "X", or with
        // isRelative true, it is hidden. Nothing in this class makes it VISIBLE again.
        if ((claimCode != null && !"common".equals(claimCode)) || isRelative) {
            mBtnApplyClaim.setVisibility(View.GONE);
        }
    }

    void showEmptyState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9758, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The apply button and the adapter's last claims are left untouched.
        mList.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9763, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base class setup falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed for the patch's argument array, and a patched Boolean result is unboxed
        // and returned.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 9760, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9759, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9761, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9762, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
