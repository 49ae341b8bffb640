/*
 * Shows one insurance product's claim records inside the shared claim-record screen, replacing the
 * base list request with a presenter call that returns only a record count. initViews sets the
 * title, adds a header action to the apply route and restyles the bottom button; initData then
 * points that button at the procedure route. loadPage fetches a page through the presenter cast to
 * ClaimApi, and fillRecordList turns each reply into one folded entry for the adapter before the
 * callback chooses the list or the empty view. Every method first asks PatchProxy, and a supported
 * patch replaces the whole body.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimRecordListInfo;
import com.minofen.policy.claim.data.FoldClaimItem;
import com.minofen.policy.claim.data.TuiyunListInfo;
import com.minofen.policy.claim.presenter.ClaimApi;

import java.util.ArrayList;

@NBSInstrumented
public class TuiyunClaimRecordActivity extends ClaimRecordActivity {

    public static final String ACTION_URI = "zaapp://zai.tuiyun.claim";
    /**
     * Robust patch hook read by every PatchProxy.proxy call in this class; while no patch is
     * installed, isSupported is false and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10224, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The base setup runs before styleApplyButton, which restyles mBtnApplyClaim and
        // contentContainer held by the base class.
        super.initViews();
        showTitle("我的退运险");
        // Header action that opens the apply route; the anonymous listener has its own
        // changeQuickRedirect, so it is patched separately from the activity.
        addTitleText("申请理赔", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10236, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit calls bracket the navigation so the click is traced as one
                // action.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new AppRouter().navigate(TuiyunClaimRecordActivity.this.context, "zaapp://zai.tuiyun.apply");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        styleApplyButton();
    }

    /**
     * Turns the bottom button into a small green text label with no background, hides the divider
     * in contentContainer, and moves the gray background onto the button's parent.
     */
    private void styleApplyButton() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10225, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        mBtnApplyClaim.setTextColor(getResources().getColor(R.color.brand_green));
        mBtnApplyClaim.setText("查看理赔流程");
        mBtnApplyClaim.setTextSize(12);
        mBtnApplyClaim.setBackground(null);
        contentContainer.findViewById(R.id.line_divider).setVisibility(View.GONE);
        ((View) mBtnApplyClaim.getParent()).setBackgroundColor(getResources().getColor(R.color.bg_gray));
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10226, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.initData();

        // A View holds one click listener, so this replaces any listener set earlier, including
        // one from super.initData; the button opens the procedure route.
        mBtnApplyClaim.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10237, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new AppRouter().navigate(TuiyunClaimRecordActivity.this.context, "zaapp://zai.tuiyun.procedure");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    void loadPage(final int page, final int size) {
        if (PatchProxy.proxy(new Object[]{page, size}, this, changeQuickRedirect, false, 10227, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // When noRefresh is set, nothing is requested and the loading and list state are left as
        // they are.
        if (noRefresh)
            return;

        // The retry listener calls loadPage again with the same page and size; the request below
        // is sent whatever checkContentNetwork finds.
        checkContentNetwork(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10238, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadPage(page, size);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((ClaimApi) presenter).getTuiyunList(page, size, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 10239, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                fillRecordList(page, (TuiyunListInfo) data);

                // hasMore has just been set by fillRecordList, so the list learns whether another
                // page may follow.
                mList.updateData(hasMore);
                hideLoading();
                if (claimRecords.size() == 0 && !hasFoldClaims) {
                    showNoDataView();
                } else {
                    showListView();
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{requestCode, responseBase}, this, changeQuickRedirect, false, 10240, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clears paging and repaints the adapter with the folded entries already held; the
                // list view is not shown here, so whichever view was visible stays unless nothing
                // at all is held.
                hasMore = false;
                adapter.updateFoldData(foldClaims, hasFoldClaims, hasMore);
                mList.updateData(false);
                hideLoading();
                if (claimRecords.size() == 0 && !hasFoldClaims) {
                    showNoDataView();
                }
            }
        });
    }

    /**
     * Builds a ClaimRecordListInfo locally instead of taking one from the server: one page, one
     * folded item carrying listInfo.claimRecordNum, and no claimList. Because claimList is null,
     * neither branch that adds to claimRecords ever runs, and only the folded entry reaches the
     * adapter. Worked case: page 1 replaces foldClaims with the one-item list, sets hasFoldClaims,
     * and gets hasMore = 1 < 1 = false.
     */
    void fillRecordList(final int page, TuiyunListInfo listInfo) {
        if (PatchProxy.proxy(new Object[]{page, listInfo}, this, changeQuickRedirect, false, 10228, new Class[]{int.class, TuiyunListInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null reply only clears hasMore; foldClaims, hasFoldClaims and the adapter keep their
        // earlier state.
        if (listInfo == null) {
            hasMore = false;
            return;
        }
        // The tuiyun records are shown as a single folded claim entry
        ClaimRecordListInfo claimRecordListInfo = new ClaimRecordListInfo();
        claimRecordListInfo.pageSize = "10";
        claimRecordListInfo.totalPage = "1";
        claimRecordListInfo.foldClaimList = new ArrayList<>();
        FoldClaimItem foldClaimItem = new FoldClaimItem();
        foldClaimItem.claimCode = "tuiyunClaim";
        foldClaimItem.claimName = "退运险";
        foldClaimItem.recordNum = listInfo.claimRecordNum;
        foldClaimItem.clickStatus = "0";
        claimRecordListInfo.foldClaimList.add(foldClaimItem);
        claimRecordListInfo.claimList = null;

        // Only page 1 replaces foldClaims; hasFoldClaims is set true here and is never reset in
        // this class.
        if (page == 1) {
            if (claimRecordListInfo.claimList != null && claimRecordListInfo.claimList.size() > 0) {
                claimRecords.clear();
                claimRecords.addAll(claimRecordListInfo.claimList);
            }
            foldClaims = claimRecordListInfo.foldClaimList;

            if (foldClaims != null && foldClaims.size() != 0) {
                hasFoldClaims = true;
            }

        } else if (page > 1 && claimRecordListInfo.claimList != null && claimRecordListInfo.claimList.size() > 0) {
            claimRecords.addAll(claimRecordListInfo.claimList);
        }

        // With totalPage "1", every page of 1 or more gives hasMore false; catching Throwable
        // keeps paging off if the value cannot be parsed.
        try {
            hasMore = page < Integer.parseInt(claimRecordListInfo.totalPage);
        } catch (Throwable t) {
            hasMore = false;
        }
        adapter.updateFoldData(foldClaims, hasFoldClaims, hasMore);
    }

    @Override
    void showNoDataView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10229, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.showNoDataView();
        mNoDataView.findViewById(R.id.go_to_see_procedure).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10241, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new AppRouter().navigate(TuiyunClaimRecordActivity.this.context, "zaapp://zai.tuiyun.procedure");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        if (PatchProxy.proxy(new Object[]{paramBundle}, this, changeQuickRedirect, false, 10235, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // base activity's creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(paramBundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // A patched result is unboxed and returned as the key-handled flag; otherwise the key is
        // recorded and the base class decides.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramInt, paramKeyEvent}, this, changeQuickRedirect, false, 10231, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(paramInt, getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stop reports only the stopped state before super, with no matching end call as the other
        // lifecycle methods have.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
