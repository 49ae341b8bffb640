package com.minofen.insurance.mine.morebusiness;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.minofen.base.LifecycleListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MinePageTodoListRowDto;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

@NBSInstrumented
public class MyRemindBusinessActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.todolist";
    // Robust hot-patch redirect; each guarded method defers to a loaded patch when one is supported
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.recycle)
    ComplexListView recycle;
    @BindView(R.id.nodataView)
    View nodataView;
    @BindView(R.id.nodata_text)
    TextView mNoDataViewText;
    AllBusinessAdapter adapter;
    /**
     * Holds the rows of every page loaded so far. It goes to the adapter in initData, and
     * setListData then clears it or appends to it in place; this class never reassigns it.
     */
    ArrayList<MinePageTodoListRowDto> todoList = new ArrayList<MinePageTodoListRowDto>();
    /**
     * Starts true and is recomputed by each reply: pageIndex < totalPages on a normal result, and
     * false on a null result or a no-data reply. It drives the adapter footer and
     * recycle.updateData.
     */
    boolean hasMore = true;
    String accountId;

    /**
     * loadPage casts the presenter to MyRemindBusinessPresenter, so anything initialize returns,
     * including a patched result, must be of that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Leaves accountId unchanged, null on a fresh activity, when no user data is available.
     */
    private void loadAccountId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5600, new Class[0], void.class).isSupported) {
            return;
        }
        if (UserManager.getInstance().getUserData() != null) {
            accountId = UserManager.getInstance().getUserData().getAccountId();
        }
    }

    public MyRemindBusinessPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5601, new Class[0],
                MyRemindBusinessPresenter.class);
        if (result.isSupported) {
            return (MyRemindBusinessPresenter) result.result;
        }
        return new MyRemindBusinessPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5602, new Class[0], void.class).isSupported) {
            return;
        }
        loadAccountId();
        showTitle("全部待办事项");
        showTodoRecycler();
        registerListener();
    }

    /**
     * Shows the list and hides the empty view before any data arrives, the same view state as
     * showRecycleViewWithData.
     */
    void showTodoRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5603, new Class[0], void.class).isSupported) {
            return;
        }
        nodataView.setVisibility(View.GONE);
        recycle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5604, new Class[0], void.class).isSupported) {
            return;
        }
        // The adapter is built with hasMore still at its initial true, so its footer starts
        // enabled until the first reply decides.
        adapter = new AllBusinessAdapter(this, todoList, hasMore);
        recycle.setFocusable(false);
        // The list view calls back with a page number and page size; onPullLoad and setListData
        // treat page 1 as the first page.
        recycle.setAdapter(adapter, (page, pagesize) -> onPullLoad(page, pagesize));
    }

    private void onPullLoad(int page, int pagesize) {
        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pagesize)}, this, changeQuickRedirect, false,
                5613, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The loading indicator shows only for a first-page load while nothing is listed: page 1
        // with 0 rows shows it, page 1 with 10 rows or any page 2 does not.
        if (page == 1 && todoList != null && todoList.size() == 0) {
            showLoading();
        }
        loadPage(page, pagesize);
    }

    private void loadPage(int pageNo, int PageSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageNo), new Integer(PageSize)}, this, changeQuickRedirect, false,
                5605, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Registers a retry action that reloads the same page and size through onRetryClicked. The
        // request below is still sent whatever this check does.
        checkContentNetwork((view) -> onRetryClicked(pageNo, PageSize, view));
        ((MyRemindBusinessPresenter) presenter).requestTodoList(0, pageNo, PageSize, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object obj) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), obj}, this, changeQuickRedirect, false, 5620,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // A null obj passes this cast; setListData handles it, and the countdown below is
                // skipped.
                MineToDoListInfo dto = (MineToDoListInfo) obj;
                // Runs before updateData so that hasMore already reflects this page when the list
                // view is told whether more pages remain.
                setListData(pageNo, dto);
                if (dto != null) {
                    adapter.startCountdown(dto.systemTime);
                }
                recycle.updateData(hasMore);
                hideLoading();
                showListOrEmptyView();
            }

            @Override
            public void onNoData(int requestId, ResponseBase baseDto) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), baseDto}, this, changeQuickRedirect, false,
                        5621, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // Paging stops, but rows already loaded stay. showListOrEmptyView then keeps showing
                // them unless the list is empty.
                hasMore = false;
                if (adapter != null) {
                    adapter.setShowFooter(hasMore);
                }
                // Passes false directly, matching the hasMore just cleared above.
                recycle.updateData(false);
                showListOrEmptyView();
            }
        });
    }

    /**
     * The clicked view is ignored; only the page number and size captured by loadPage are reused.
     */
    private void onRetryClicked(int pageNo, int pageSize, View v) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageNo), new Integer(pageSize), v}, this, changeQuickRedirect,
                false, 5612, new Class[]{int.class, int.class, View.class}, void.class).isSupported) {
            return;
        }
        loadPage(pageNo, pageSize);
    }

    void setListData(int pageIndex, MineToDoListInfo mData) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageIndex), mData}, this, changeQuickRedirect, false, 5606,
                new Class[]{int.class, MineToDoListInfo.class}, void.class).isSupported) {
            return;
        }
        if (mData == null || mData.result == null) {
            hasMore = false;
            if (pageIndex == 1) {
                todoList.clear();
                adapter.setShowFooter(hasMore);
            }
        } else {
            if (pageIndex == 1) {
                {
                    todoList.clear();
                }
                {
                    if (mData.result != null) {
                        if (mData.result.rows != null) {
                            {
                                todoList.addAll(mData.result.rows);
                            }
                        }
                    }
                }
            } else if (pageIndex > 1) {
                {
                    if (mData.result != null) {
                        if (mData.result.rows != null) {
                            {
                                todoList.addAll(mData.result.rows);
                            }
                        }
                    }
                }
            }
            // For example, page 2 of 3 total pages gives hasMore true and keeps the footer, while
            // page 3 of 3 gives false. A pageIndex of 0 or below adds no rows but still sets
            // hasMore from this comparison.
            hasMore = pageIndex < mData.result.totalPages;
            adapter.setShowFooter(hasMore);
        }
    }

    void showListOrEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5607, new Class[0], void.class).isSupported) {
            return;
        }
        if (todoList != null && todoList.size() > 0) {
            showRecycleViewWithData();
        } else {
            showNoDataView();
        }
    }

    void showRecycleViewWithData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5608, new Class[0], void.class).isSupported) {
            return;
        }
        nodataView.setVisibility(View.GONE);
        recycle.setVisibility(View.VISIBLE);
    }

    void showNoDataView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5609, new Class[0], void.class).isSupported) {
            return;
        }
        recycle.setVisibility(View.GONE);
        nodataView.setVisibility(View.VISIBLE);
        mNoDataViewText.setText("您还没有待办事项哦");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5610, new Class[0], void.class).isSupported) {
            return;
        }
        // The base teardown runs first, and then the adapter's countdowns are stopped.
        super.onDestroy();
        if (adapter != null) {
            adapter.stopCountdowns();
        }
        // Undoes the addLifecycleListener call in registerListener, so this listener does not
        // outlive the activity.
        removeLifecycleListener(refreshListener);
    }

    private void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5611, new Class[0], void.class).isSupported) {
            return;
        }
        addLifecycleListener(refreshListener);
    }

    /**
     * Of all its callbacks, only onResume does anything: it resumes the adapter.
     */
    LifecycleListener refreshListener = new LifecycleListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCreate() {

        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5622, new Class[0], void.class).isSupported) {
                return;
            }
            // The adapter is null until initData runs, so a resume before then does nothing.
            if (adapter != null) {
                adapter.resume();
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onRestart() {

        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_all_business;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5619,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so that it covers the base class's creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patch may supply the boolean result. Otherwise the key press is recorded, and the base
        // class's onKeyDown decides whether it is consumed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 5615, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5614, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5618, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5616, new Class[0], void.class).isSupported) {
            return;
        }
        // The start is reported to the state monitor before the base onStart runs, and the stop
        // below is reported before the base onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5617, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
