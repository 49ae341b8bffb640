/*
 * Shows a paged list of renewable policies. initViews ties an adapter over the shared policyDtos
 * list to the complex list view, and the list view's request callback calls loadPage for each
 * page. loadPage asks the presenter for that page. On data, showPageData replaces or appends rows
 * and recomputes hasMore, which then drives both the list view's load-more state and the adapter
 * footer. Most methods first offer the call to PatchProxy and return early when it reports the
 * call as supported. The lifecycle methods wrap their super calls in tracing hooks.
 */
package com.minofen.policy.xubao.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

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
import com.minofen.base.views.ComplexListView;
import com.minofen.policy.R;
import com.minofen.policy.xubao.adapter.XuBaoAdapter;
import com.minofen.policy.xubao.data.XuBaoDto;
import com.minofen.policy.xubao.data.XuBaoInfo;
import com.minofen.policy.xubao.request.XuBaoListPresenter;

import java.util.ArrayList;

@NBSInstrumented
public class XuBaoActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.policy.renew.list";
    /**
     * Static hook read by the PatchProxy.proxy calls in this class; each anonymous listener below
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.complex_list_view)
    ComplexListView complexListView;

    XuBaoAdapter adapter;
    /**
     * Whether more pages remain. It starts true, so the adapter is built with its footer shown,
     * and it is recomputed after each response.
     */
    boolean hasMore = true;
    int pageNo = 1;
    int firstPage = 1;
    int pageSize = 10;
    /**
     * Rows shown by the adapter. The list is handed to the adapter at construction, so it is
     * changed in place and never reassigned.
     */
    ArrayList<XuBaoDto> policyDtos = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_xu_bao;
    }

    public XuBaoListPresenter initialize() {
        // When the patch proxy handles this call, its returned presenter is used instead of a new
        // one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14470, new Class[]{}, XuBaoListPresenter.class);
        if (result.isSupported) {
            return (XuBaoListPresenter) result.result;
        } else {
            return new XuBaoListPresenter();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14471, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showTitle("可续保保单");
        // The adapter receives hasMore only once here; later changes reach it only through
        // setFooterShown.
        adapter = new XuBaoAdapter(this, policyDtos, hasMore);
        complexListView.setAdapter(adapter, new ComplexListView.RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(int page, final int pageSize) {
                if (PatchProxy.proxy(new Object[]{page, pageSize}, this, changeQuickRedirect, false, 14480, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The loading overlay appears only for the first page or while nothing is listed
                // yet, so loading later pages under existing rows shows no overlay.
                if (page == 1 || policyDtos.size() == 0) {
                    showLoading();
                }
                loadPage(page, pageSize);
            }
        });
    }

    private void loadPage(final int page, final int size) {
        if (PatchProxy.proxy(new Object[]{page, size}, this, changeQuickRedirect, false, 14472, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The click listener retries by calling loadPage again with the same page and size.
        checkContentNetwork(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14481, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadPage(page, size);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((XuBaoListPresenter) presenter).loadPolicyList(0, page, size, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int tag, Object object) {
                if (PatchProxy.proxy(new Object[]{tag, object}, this, changeQuickRedirect, false, 14482, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                XuBaoInfo policyInfo = (XuBaoInfo) object;
                showPageData(page, policyInfo);
                // This runs after showPageData, so the list view gets the hasMore value just
                // computed from this response.
                complexListView.updateData(hasMore);
            }

            @Override
            public void onNoData(int tag, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{tag, responseBase}, this, changeQuickRedirect, false, 14483, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // A no-data response ends paging, and both the list view and the footer are told
                // nothing more is coming.
                hasMore = false;
                complexListView.updateData(false);
                adapter.setFooterShown(hasMore);
            }
        });
    }

    void showPageData(int page, XuBaoInfo policyInfo) {
        if (PatchProxy.proxy(new Object[]{page, policyInfo}, this, changeQuickRedirect, false, 14473, new Class[]{Integer.TYPE, XuBaoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null info stops paging and leaves the current rows as they are.
        if (policyInfo == null) {
            hasMore = false;
            return;
        }

        // Page 1 replaces the rows, as on a refresh. Higher pages append. A page below 1 changes
        // no rows but still recomputes hasMore.
        if (page == 1) {
            policyDtos.clear();
            if (policyInfo.policyList != null) {
                policyDtos.addAll(policyInfo.policyList);
            }
        } else if (page > 1) {
            if (policyInfo.policyList != null) {
                policyDtos.addAll(policyInfo.policyList);
            }
        }
        try {
            // More pages remain while the loaded page is below totalPage. With totalPage "3", page
            // 2 gives true and page 3 gives false. A null or non-numeric totalPage throws, and the
            // catch treats that as no more pages.
            hasMore = page < Integer.parseInt(policyInfo.totalPage);
        } catch (Throwable e) {
            hasMore = false;
        }
        adapter.setFooterShown(hasMore);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14479, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, so the base class's creation
        // work falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched result is returned as is. Otherwise the key press is recorded before normal
        // handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14475, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14474, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14478, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14476, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The state monitor is told of the start before super.onStart runs; onStop likewise
        // reports the stop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14477, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
