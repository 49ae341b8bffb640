/*
 * Shows a paged list of claim records plus folded claims, with an apply-claim action and, when a
 * claim code is given, a link to its claim procedure. parseIntent reads the extras, initViews sets
 * the title and which controls show, and initData builds the adapter and wires the list's page
 * requests to loadPage. loadPage asks ClaimApi for one page and passes the reply through
 * showRecords, which updates the shared claimRecords, foldClaims, hasFoldClaims and hasMore fields
 * and pushes them to the adapter. In noRefresh mode the records passed in the intent are shown as
 * they are, no request is made and the apply action moves into the title bar. Each method first
 * asks PatchProxy whether a patch handles the call and returns at once if it does.
 */
package com.minofen.policy.claim.ui;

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
import com.minofen.base.views.ComplexListView;
import com.minofen.policy.R;
import com.minofen.policy.claim.presenter.ClaimApi;
import com.minofen.policy.claim.presenter.ClaimProcedureApi;
import com.minofen.policy.claim.adapter.ClaimRecordListAdapter;
import com.minofen.policy.claim.data.ClaimRecordItem;
import com.minofen.policy.claim.data.ClaimRecordListInfo;
import com.minofen.policy.claim.data.FoldClaimItem;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ClaimRecordActivity extends ActivityBase {
    /**
     * Route key used to look up pageManager when the base class has not set one.
     */
    public static final String ACTION_URI = "zaapp://zai.claim.old";
    /**
     * Passed to every PatchProxy.proxy call in this class; each anonymous listener below declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.no_data)
    View mNoDataView;
    @BindView(R.id.btn_apply_claim)
    Button mBtnApplyClaim;
    @BindView(R.id.complex_list_view)
    ComplexListView mList;
    @BindView(R.id.no_data_text)
    TextView mNoDataTv;
    @BindView(R.id.go_to_see_procedure)
    TextView mGoToProcedureTv;

    /**
     * Built in setupRecordList; showRecords and onNoData later refresh it through updateFoldData.
     */
    ClaimRecordListAdapter adapter;

    /**
     * Filled in place by showRecords (cleared and refilled on page 1, appended on later pages)
     * rather than replaced, and read by the page-request and reply callbacks to decide on loading
     * and no-data states.
     */
    List<ClaimRecordItem> claimRecords;
    /**
     * Null until a page-1 reply arrives; each page-1 reply replaces it, even with null.
     */
    List<FoldClaimItem> foldClaims;
    /**
     * When true, records come only from the intent: loadPage returns at once and paging is
     * switched off.
     */
    boolean noRefresh = false;

    String claimCode;
    String policyId;
    /**
     * Starts true and becomes false on noRefresh, a null reply, the last page, an unparsable page
     * count or an onNoData reply.
     */
    boolean hasMore = true;
    /**
     * Only ever set to true, by a page-1 reply with at least one folded claim; it keeps the
     * no-data view away while folded claims exist.
     */
    boolean hasFoldClaims = false;

    /**
     * When true, the procedure link is hidden and showListView keeps the bottom apply button
     * hidden.
     */
    private boolean isRelative;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claim_record;
    }

    @Override
    public BasePresenter createPresenter() {
        // loadPage casts presenter back to ClaimApi, so this must keep returning a ClaimApi.
        return initialize();
    }

    public ClaimApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9887,
                new Class[0], ClaimApi.class);
        // A patch that handles this call supplies the presenter instead.
        if (result.isSupported) {
            return (ClaimApi) result.result;
        }

        return new ClaimApi();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9888, new Class[0], void.class).isSupported) {
            return;
        }

        super.parseIntent();

        // Falls back to the listener registered for ACTION_URI.
        if (pageManager == null) {
            pageManager = AppRouter.getListener(ACTION_URI);
        }

        // The claim code comes from KEY_CLAIM_CODE, else from REFER_TO; if both are absent it
        // stays null until setupRecordList sets it to "common".
        claimCode = intent.getStringExtra("KEY_CLAIM_CODE");
        if (claimCode == null) {
            claimCode = intent.getStringExtra("REFER_TO");
        }
        policyId = intent.getStringExtra("KEY_POLICY_ID_CLAIM_DETAIL");
        // Defaults to false, so a plain launch loads pages from the server.
        noRefresh = intent.getBooleanExtra("KEY_NO_REFRESH_DATA", false);

        isRelative = intent.getBooleanExtra("IS_RELATIVE", false);

        // This is null when the extra is absent. It is kept as is only in noRefresh mode, because
        // setupRecordList otherwise replaces it with an empty list.
        claimRecords = intent.getParcelableArrayListExtra("KEY_CLAIM_RECORD_DATA");
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9889, new Class[0], void.class).isSupported) {
            return;
        }

        showTitle("我的理赔");

        // showListView runs first so that moveApplyButtonToTitle can hide the bottom apply button
        // afterwards.
        showListView();
        if (noRefresh) {
            moveApplyButtonToTitle();
        }

        // The procedure link works only when a claim code is set and the page is not relative;
        // otherwise the link is hidden and the empty-page text is replaced.
        if (claimCode != null && !isRelative) {
            mGoToProcedureTv.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9904,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Opens the procedure for the claimCode held when the click happens.
                    new ClaimProcedureApi().openClaimProcedure(context, claimCode);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            mGoToProcedureTv.setVisibility(View.GONE);
            mNoDataTv.setText("还没有理赔记录哦");
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9890, new Class[0], void.class).isSupported) {
            return;
        }

        // This also defaults claimCode to "common".
        setupRecordList();
        bindApplyButton();
    }

    /**
     * Used in noRefresh mode: paging is switched off and the apply action moves from the bottom
     * button to the title bar.
     */
    void moveApplyButtonToTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9891, new Class[0], void.class).isSupported) {
            return;
        }

        hasMore = false;
        addTitleText("申请理赔", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9905,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Same route and CLEAR_TOP flag as the bottom apply button in bindApplyButton.
                new AppRouter().navigate(ClaimRecordActivity.this, "zaapp://zai.claimapplication", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mBtnApplyClaim.setVisibility(View.GONE);
    }

    /**
     * Builds the adapter from the current fields and hands the list a listener that loads pages on
     * demand.
     */
    void setupRecordList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9892, new Class[0], void.class).isSupported) {
            return;
        }

        if (claimCode == null) {
            claimCode = "common";
        }

        if (!noRefresh) {
            // In refresh mode any records from the intent are dropped and the list starts empty.
            claimRecords = new ArrayList<>();
        } else {
            hasMore = false;
        }

        adapter = new ClaimRecordListAdapter(this, claimCode, policyId, claimRecords, hasMore, hasFoldClaims, foldClaims);
        mList.setAdapter(adapter, new ComplexListView.RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(int page, int count) {
                if (PatchProxy.proxy(new Object[]{page, count}, this, changeQuickRedirect, false, 9906,
                        new Class[]{int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Shows loading only for the first page while nothing is shown yet; page 2 or a
                // page-1 reload over shown records loads quietly.
                if (page == 1 && claimRecords.size() == 0) {
                    showLoading();
                }
                loadPage(page, count);
            }
        });
    }

    void bindApplyButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9893, new Class[0], void.class).isSupported) {
            return;
        }

        mBtnApplyClaim.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9907,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                new AppRouter().navigate(ClaimRecordActivity.this, "zaapp://zai.claimapplication", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Fetches one page of records; the reply goes through showRecords before the list and the
     * empty view are updated.
     */
    void loadPage(final int page, final int pageSize) {
        if (PatchProxy.proxy(new Object[]{page, pageSize}, this, changeQuickRedirect, false, 9894,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }

        if (noRefresh) {
            return;
        }

        // If the network check fails, the listener retries this same page with the same size.
        checkContentNetwork(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9908,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                loadPage(page, pageSize);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((ClaimApi) presenter).getClaimRecordList(claimCode, page, pageSize, policyId, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int code, Object result) {
                if (PatchProxy.proxy(new Object[]{code, result}, this, changeQuickRedirect, false, 9909,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // showRecords must run first, because it sets hasMore, which the list reads next.
                showRecords(page, (ClaimRecordListInfo) result);
                mList.updateData(hasMore);

                hideLoading();

                // The empty view appears only when there are no records and no folded claims; for
                // example 0 records with 2 folded claims still shows the list.
                if (claimRecords.size() == 0 && !hasFoldClaims) {
                    showNoDataView();
                } else {
                    showListView();
                }
            }

            @Override
            public void onNoData(int page, ResponseBase base) {
                if (PatchProxy.proxy(new Object[]{page, base}, this, changeQuickRedirect, false, 9910,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // A no-data reply ends paging and pushes the existing fold data to the adapter.
                hasMore = false;
                adapter.updateFoldData(foldClaims, hasFoldClaims, hasMore);
                mList.updateData(hasMore);

                hideLoading();

                // Unlike onDataBack, the list view is not shown again here when records exist;
                // visibility stays as it was.
                if (claimRecords.size() == 0 && !hasFoldClaims) {
                    showNoDataView();
                }
            }
        });
    }

    void showListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9895, new Class[0], void.class).isSupported) {
            return;
        }

        mNoDataView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);

        // The bottom apply button shows only for the "common" claim code on a non-relative page.
        if ("common".equals(claimCode) && !isRelative) {
            mBtnApplyClaim.setVisibility(View.VISIBLE);
        } else {
            mBtnApplyClaim.setVisibility(View.GONE);
        }
    }

    void showNoDataView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9896, new Class[0], void.class).isSupported) {
            return;
        }

        mList.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
        // Here the apply button shows whatever the claim code or isRelative.
        mBtnApplyClaim.setVisibility(View.VISIBLE);
    }

    /**
     * Merges one page reply into claimRecords and foldClaims and works out hasMore from the
     * reply's total page count.
     */
    void showRecords(int page, ClaimRecordListInfo records) {
        if (PatchProxy.proxy(new Object[]{page, records}, this, changeQuickRedirect, false, 9897,
                new Class[]{int.class, ClaimRecordListInfo.class}, void.class).isSupported) {
            return;
        }

        // A null reply ends paging and returns before the adapter is updated.
        if (records == null) {
            hasMore = false;
            return;
        }

        if (page == 1) {
            // An empty or null page-1 list keeps the records already shown instead of clearing
            // them.
            if (records.claimList != null && records.claimList.size() > 0) {
                claimRecords.clear();
                claimRecords.addAll(records.claimList);
            }
            foldClaims = records.foldClaimList;
            if (foldClaims != null && foldClaims.size() != 0) {
                hasFoldClaims = true;
            }
        } else if (page > 1 && records.claimList != null && records.claimList.size() > 0) {
            claimRecords.addAll(records.claimList);
        }

        try {
            // More pages exist while page is below totalPage: page 2 of "3" gives true, page 3 of
            // "3" gives false; a null or non-numeric totalPage throws in parseInt and ends paging.
            hasMore = page >= Integer.parseInt(records.totalPage) ? false : true;
        } catch (Throwable e) {
            hasMore = false;
        }

        // Runs after every non-null reply, so the adapter always gets the latest fold data and
        // hasMore.
        adapter.updateFoldData(foldClaims, hasFoldClaims, hasMore);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9903,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        // Tracing starts before super.onCreate and the create-end mark follows it, so the base
        // class setup falls between the two.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false,
                9899, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // A patch supplies the boolean result and the key is neither recorded nor passed on.
            return (Boolean) result.result;
        }

        // Records the key press for instrumentation, then lets the base class handle it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9898, new Class[0], void.class).isSupported) {
            return;
        }

        // The restart begin and end marks bracket the superclass call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9902, new Class[0], void.class).isSupported) {
            return;
        }

        // The resume begin and end marks bracket the superclass call.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9900, new Class[0], void.class).isSupported) {
            return;
        }

        // The state monitor is told the activity started before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9901, new Class[0], void.class).isSupported) {
            return;
        }

        // The state monitor is told the activity stopped before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
