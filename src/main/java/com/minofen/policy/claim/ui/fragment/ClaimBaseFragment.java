/*
 * Abstract base fragment that shows one tab of claims of one kind as a paged list, with pull-down
 * refresh and loading more pages when the list wrapper reports its view entering the viewport.
 * Subclasses supply the status, the kind, the empty text and the folder count suffix. fetchPage
 * uses the status to pick the presenter call, and getClaimCode and getCacheKey are built from the
 * status and the kind. loadData first shows the account's cached first page, then requests page 1.
 * Each reply updates the page counters, caches page 1, replaces or appends the rows, and tells the
 * listeners whether any loaded claim is unread.
 */
package com.minofen.policy.claim.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.overlay.WebRequestProgress;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewWrapAdapter;
import com.minofen.base.views.recyclerview.ScreenLinearLayout;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.claim.api.ClaimListPresenter;
import com.minofen.policy.claim.adapter.ClaimHolderFactory;
import com.minofen.policy.claim.data.ClaimListInfo;
import com.minofen.policy.claim.data.ClaimListResponse;
import com.minofen.policy.claim.data.FolderClaimListInfo;
import com.minofen.policy.claim.ui.ClaimFolderListActivity;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A subclass must implement getClaimStatus, getClaimType, getEmptyText and getCountSuffix. Between
 * them they decide which server call is made, the claim code sent, the cache key and the empty
 * text shown.
 */
public abstract class ClaimBaseFragment extends FragmentBase {
    protected View noNetworkView;

    protected RecyclerView claimRecyclerView;

    protected BaseRecyclerViewAdapter adapter;
    FrameLayout claimFrame;

    RecyclerViewWrapAdapter wrapAdapter;

    WebRequestProgress progress;

    MyPullDownRefreshLayout refreshLayout;

    protected ViewGroup noDataView;
    /**
     * Set by requestPage and cleared in finishRefresh when a reply arrives. onRefresh, onLoadMore
     * and the no-network tap do nothing while it is set, so these paths never start a second
     * request before the first has answered.
     */
    private boolean requesting;

    private Object token = new Object();
    /**
     * The 1-based page to request next. After a reply it takes the server's page number, then
     * moves up by one if later pages remain.
     */
    private int currentPage = 1;
    private int totalPages = 1;

    /**
     * Told, for this fragment's ClaimType, whether any loaded claim row is unread.
     */
    CountListener countListener;

    /** The tab: claims being processed, closed, or not submitted yet. */
    public enum ClaimStatus {Processing, Finished, Unsubmit}

    /** The kind of claims listed: the common ones, or the tyre or return-shipping ones. */
    public enum ClaimType {COMMON, TUHU, TUIYUN}

    public interface ClaimItemListener {
        void onItemClick(ClaimListInfo info, int position);
    }

    public interface CountListener {
        void onUnreadChanged(ClaimType type, boolean unread);
    }

    public interface ClaimStatusListener {
        void onUnreadStatusChanged(ClaimStatus status, boolean hasUnread);
    }

    /**
     * Receives the same unread result as countListener, but keyed by this fragment's ClaimStatus.
     */
    ClaimStatusListener statusListener;

    /**
     * A pull-down gesture runs onRefresh, which reloads from page 1. Cancelling a pull does
     * nothing.
     */
    MyPullDownRefreshLayout.PullDownListener refreshListener = new MyPullDownRefreshLayout.PullDownListener() {

        @Override
        public void onRefresh() {
            ClaimBaseFragment.this.onRefresh();
        }

        @Override
        public void onCancelRefresh() {
        }
    };

    /** The tip each folder row shows after its count. */
    public abstract String getCountSuffix();

    /**
     * One page of this tab's claims: the processing, closed or unsubmitted list of this fragment's
     * claim code.
     */
    public void fetchPage(int page, int pageSize, DataCallback callback) {
        // The presenter comes from createPresenter, which calls createApi. A subclass that
        // overrides createApi must therefore still return a ClaimListPresenter, or this cast
        // throws.
        ClaimListPresenter api = (ClaimListPresenter) presenter;
        ClaimStatus status = getClaimStatus();
        // Processing calls loadClaimList, Finished calls loadClaimTypeList, and Unsubmit falls to
        // loadClaimTypePage. The claim code from getClaimCode is sent in every case.
        if (status == ClaimStatus.Processing) {
            api.loadClaimList(page, pageSize, getClaimCode(), callback);
        } else if (status == ClaimStatus.Finished) {
            api.loadClaimTypeList(page, pageSize, getClaimCode(), callback);
        } else {
            api.loadClaimTypePage(page, pageSize, getClaimCode(), callback);
        }
    }

    /**
     * Fills the list from the response that requestPage cached for the current account under
     * getCacheKey, so rows appear before the network answers. Nothing happens when no user data
     * exists or nothing is cached. It neither makes the list visible nor recomputes the unread
     * state; the next reply does both.
     */
    private void loadCache() {
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            ClaimListResponse cachedResponse = CacheUtils.getObject(userData.getAccountId(), getCacheKey(), ClaimListResponse.class);
            if (cachedResponse != null) {
                List<ClaimListInfo> claimList = cachedResponse.result.getClaimList();
                List<FolderClaimListInfo> foldClaimList = cachedResponse.result.getFoldClaimList();
                boolean isEmptyClaimList = claimList == null || claimList.size() == 0;
                boolean isEmptyFolderClaimList = foldClaimList == null || foldClaimList.size() == 0;

                // Each folder row is given this fragment's count suffix before it is shown.
                if (!isEmptyFolderClaimList) {
                    for (FolderClaimListInfo info : foldClaimList) {
                        info.setClaimTips(getCountSuffix());
                    }
                }

                if (isEmptyClaimList && isEmptyFolderClaimList) {
                    showNoData(getEmptyText());
                } else {
                    // Claims come first and folders after them, in one mixed list. The adapter
                    // picks each row's holder by the item's class, as registered in initView.
                    List arrayList = new ArrayList();
                    if (!isEmptyClaimList) {
                        arrayList.addAll(cachedResponse.result.getClaimList());
                    }
                    if (!isEmptyFolderClaimList) {
                        arrayList.addAll(cachedResponse.result.getFoldClaimList());
                    }
                    adapter.setItems(arrayList);
                    wrapAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stops the pull animation and turns pull-down back on, which showNoData and showNoNetwork
     * turn off. It also clears requesting so a new request may start.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.mNoPullDown = false;
        requesting = false;
    }

    private boolean isFirstPage() {
        return currentPage == 1;
    }

    /**
     * Hides the no-network and no-data panels and shows the list. Called only when a reply has
     * rows to show.
     */
    private void showList() {
        hideNoNetwork();
        showNoDataView();
        claimRecyclerView.setVisibility(View.VISIBLE);
    }

    private void hideList() {
        claimRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Scans the adapter items and stops at the first ClaimListInfo marked unread. Folder items
     * never count. Both listeners get the result, which is false when the list holds no unread
     * claim.
     */
    private void updateUnreadState() {
        boolean hasUnread = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object obj = adapter.getItem(i);
            if (obj != null) {
                if (obj instanceof ClaimListInfo) {
                    if (((ClaimListInfo) obj).isUnRead()) {
                        hasUnread = true;
                        break;
                    }
                } else if (obj instanceof FolderClaimListInfo) {

                }
            }
        }

        if (countListener != null) {
            countListener.onUnreadChanged(getClaimType(), hasUnread);
        }
        if (statusListener != null) {
            statusListener.onUnreadStatusChanged(getClaimStatus(), hasUnread);
        }
    }

    private boolean hasMorePages() {
        return currentPage <= totalPages;
    }

    /**
     * Always asks for 10 items per page, starting at currentPage. Only one callback method runs
     * per request.
     */
    private void requestPage(Object token) {
        requesting = true;
        fetchPage(currentPage, 10, new DataCallback() {
            @Override
            public void onDataBack(int reqCode, Object responseObject) {
                // The progress overlay and the refresh state are cleared first, so every reply
                // leaves the fragment ready for the next request, whether it has rows or not.
                hideProgress();
                finishRefresh();
                boolean hasMore = false;
                if (responseObject != null) {
                    ClaimListResponse claimListResponse = (ClaimListResponse) responseObject;
                    // The server's values replace the local ones. For example, totalPage 3 with
                    // pageNo 1 makes currentPage 2 below and shows the footer. After page 3, the
                    // test 3 < 3 fails, so the footer is hidden.
                    totalPages = claimListResponse.result.getTotalPage();
                    currentPage = claimListResponse.result.getPageNo();
                    List<ClaimListInfo> claimList = claimListResponse.result.getClaimList();
                    List<FolderClaimListInfo> foldClaimList = claimListResponse.result.getFoldClaimList();
                    boolean isEmptyClaimList = claimList == null || claimList.size() == 0;
                    boolean isEmptyFolderClaimList = foldClaimList == null || foldClaimList.size() == 0;

                    if (!isEmptyFolderClaimList) {
                        for (FolderClaimListInfo info : foldClaimList) {
                            info.setClaimTips(getCountSuffix());
                        }
                    }

                    List arrayList = new ArrayList();
                    if (!isEmptyClaimList) {
                        arrayList.addAll(claimList);
                    }
                    if (!isEmptyFolderClaimList) {
                        arrayList.addAll(foldClaimList);
                    }

                    // Only the first page is cached per account
                    if (isFirstPage()) {
                        UserData userData = UserManager.getInstance().getUserData();
                        if (userData != null) {
                            CacheUtils.putObject(userData.getAccountId(), getCacheKey(), claimListResponse);
                        }
                    }

                    // Only an empty first page shows the empty text. An empty later page goes
                    // through addItems with nothing to add, and the rows already shown stay.
                    if (isFirstPage() && isEmptyClaimList && isEmptyFolderClaimList) {
                        showNoData(getEmptyText());
                    } else {
                        showList();
                        if (isFirstPage()) {
                            // Page 1 replaces every row, including those loadCache put there and
                            // those from before a refresh. Later pages are appended.
                            adapter.setItems(arrayList);
                        } else {
                            adapter.addItems(arrayList);
                        }
                        wrapAdapter.notifyDataSetChanged();
                        updateUnreadState();
                    }
                } else {
                    // A null response shows the empty text whatever page was asked for.
                    showNoData(getEmptyText());
                }

                if (currentPage < totalPages) {
                    currentPage += 1;
                    hasMore = true;
                }

                if (hasMore) {
                    wrapAdapter.showFooter();
                } else {
                    wrapAdapter.hideFooter();
                }
            }

            @Override
            public void onNoData(int reqCode, ResponseBase responseBase) {
                hideProgress();
                finishRefresh();
                if (isFirstPage()) {
                    showNoNetwork();
                }
                wrapAdapter.hideFooter();
            }
        });
    }

    public abstract ClaimStatus getClaimStatus();

    public abstract ClaimType getClaimType();

    /** The first page is cached per account under the tab and the kind. */
    public String getCacheKey() {
        // Enum values print their names, so Finished with TUHU gives "claim_list_Finished_TUHU".
        // Each tab and kind therefore has its own cache entry.
        return "claim_list_" + getClaimStatus() + "_" + getClaimType();
    }

    /** The claim code the server lists by: common, tuhuClaim or tuiyunClaim. */
    public String getClaimCode() {
        // COMMON, and any type not tested here, falls through to "common".
        ClaimType type = getClaimType();
        if (type == ClaimType.TUHU) {
            return "tuhuClaim";
        } else if (type == ClaimType.TUIYUN) {
            return "tuiyunClaim";
        }
        return "common";
    }

    /**
     * Sends the claim's report number, claim id, status code and this fragment's claim code to the
     * server. Both outcomes are ignored, so the row stays marked read locally even if the call
     * fails.
     */
    private void reportRead(ClaimListInfo info) {
        if (info != null) {
            ((ClaimListPresenter) presenter).updateReportClaimStatus(info.reportNo, info.claimId, getClaimCode(), info.statusCode, new DataCallback() {
                @Override
                public void onDataBack(int reqCode, Object responseObject) {
                }

                @Override
                public void onNoData(int reqCode, ResponseBase responseBase) {
                }
            });
        }
    }

    /**
     * Packs the claim's ids, policy id and claim system, plus this fragment's claim code, into a
     * bundle. It then routes to the detail screen with FLAG_ACTIVITY_CLEAR_TOP.
     */
    void openDetail(ClaimListInfo item) {
        Bundle bundle = new Bundle();
        bundle.putString("reportNo", item.reportNo);
        bundle.putString("claimId", item.claimId);
        bundle.putString("policyId", item.policyId);
        bundle.putString("claimCode", getClaimCode());
        bundle.putString("claimSystem", item.claimSystem);
        new Router().navigate(getContext(), "zaapp://zai.claim.detail", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Shows a confirm dialog. Confirming dismisses it and reads the row again at that position
     * from the adapter. It then calls loadClaimByReportNo with that row's report number, and when
     * the call succeeds the row at that position is removed.
     */
    void confirmDelete(final ClaimListInfo item, final int position) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(getContext(), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View horizontalDivider) {

            }

            @Override
            public void bindTitle(TextView title) {
                title.setText("确认删除");
            }

            @Override
            public void bindContent(TextView message) {
                message.setText("确定要删除这条理赔申请");
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("确认");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The position is checked here and again after the network reply. A
                        // refresh may change the list in between, and an out-of-range position
                        // just returns.
                        if (position < 0 || position >= adapter.getItemCount()) {
                            return;
                        }
                        // The row at this position must be a ClaimListInfo; a folder item there
                        // would make the cast throw.
                        final ClaimListInfo item = (ClaimListInfo)adapter.getItem(position);
                        if (item != null) {
                            showProgress();
                            ((ClaimListPresenter) presenter).loadClaimByReportNo(item.reportNo, new DataCallback() {
                                @Override
                                public void onDataBack(int action, Object responseObject) {
                                    hideProgress();
                                    if (position < 0 || position >= adapter.getItemCount()) {
                                        return;
                                    }
                                    adapter.removeItem(position);
                                    wrapAdapter.notifyDataSetChanged();
                                    // When the last row is removed, the empty text is shown.
                                    if (adapter.getItemCount() == 0) {
                                        showNoData(getEmptyText());
                                    }
                                }

                                @Override
                                public void onNoData(int action, ResponseBase responseBase) {
                                    // On failure only the progress overlay is hidden, and the row
                                    // stays.
                                    hideProgress();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("取消");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Opens ClaimFolderListActivity for tuiyunClaim or tuhuClaim folders, passing the claim code,
     * a type number and this tab's status. For example, a tuhuClaim folder in the Finished tab
     * passes claimType "1" and claimStatus "2". Any other claimType opens nothing.
     */
    void openFolder(FolderClaimListInfo info) {
        if (info != null) {
            // the folder lists the claims of this tab's status: "1" processing, "2" finished, else unsubmitted
            String status = getClaimStatus() == ClaimStatus.Processing ? "1" : getClaimStatus() == ClaimStatus.Finished ? "2" : "0";
            if ("tuiyunClaim".equals(info.claimType)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ClaimFolderListActivity.class);
                intent.putExtra("claimCode", "tuiyunClaim");
                intent.putExtra("claimType", "2");
                intent.putExtra("claimStatus", status);
                startActivity(intent);
            } else if ("tuhuClaim".equals(info.claimType)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ClaimFolderListActivity.class);
                intent.putExtra("claimCode", "tuhuClaim");
                intent.putExtra("claimType", "1");
                intent.putExtra("claimStatus", status);
                startActivity(intent);
            }
        }
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    public void setStatusListener(ClaimStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Turns pull-down off and shows the panel with the given text, hiding the list and the
     * no-network panel. finishRefresh turns pull-down back on after the next reply.
     */
    protected void showNoData(String text) {
        refreshLayout.mNoPullDown = true;
        noDataView.setVisibility(View.VISIBLE);
        hideNoNetwork();
        hideList();
        TextView noDataText = (TextView) noDataView.findViewById(R.id.no_data_text);
        noDataText.setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_claim_sub;
    }

    @Override
    protected PresenterBase createPresenter() {
        return createApi();
    }

    @Override
    protected void initView() {
        claimFrame = (FrameLayout) contentView.findViewById(R.id.my_claim_framelayout);
        noDataView = (ViewGroup) contentView.findViewById(R.id.no_data_view);
        noNetworkView = contentView.findViewById(R.id.no_network_view);
        refreshLayout = (MyPullDownRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        refreshLayout.setDataRequestListener(refreshListener);
        refreshLayout.mNoPushUp = false;
        claimRecyclerView = (RecyclerView) contentView.findViewById(R.id.my_claim_list);
        claimRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        claimRecyclerView.addItemDecoration(new LastItemSpacingDecoration(getContext(), DensityUtils2.dp2px(getContext(), 10.0f)));
        adapter = new BaseRecyclerViewAdapter(getContext());
        adapter.registerHolder(ClaimListInfo.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                return ClaimHolderFactory.createClaimViewHolder(getContext(), parent, getClaimStatus(), getClaimType(), new BaseRecyclerViewAdapter.ItemCallback<ClaimListInfo>() {
                    @Override
                    public void onItem(ClaimListInfo item, int position) {
                        // A non-empty detailUrl is routed to directly; otherwise openDetail builds
                        // the route. Either way, the claim is then marked read locally, the unread
                        // state is recomputed, the read is reported to the server, and the row is
                        // redrawn.
                        if (!TextUtils.isEmpty(item.detailUrl)) {
                            new Router().navigate(getContext(), item.detailUrl);
                        } else {
                            openDetail(item);
                        }
                        item.setAleardyRead();
                        updateUnreadState();
                        reportRead(item);
                        adapter.notifyItemChanged(position);
                        wrapAdapter.notifyItemChanged(position);
                    }
                }, new ClaimItemListener() {
                    @Override
                    public void onItemClick(ClaimListInfo item, int position) {
                        confirmDelete(item, position);
                    }
                });
            }
        }).registerHolder(FolderClaimListInfo.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                return ClaimHolderFactory.createFolderClaimViewHolder(getContext(), parent, getClaimStatus(), new BaseRecyclerViewAdapter.ItemCallback<FolderClaimListInfo>() {
                    @Override
                    public void onItem(FolderClaimListInfo item, int position) {
                        openFolder(item);
                    }
                });
            }
        });
        // The wrapper adds the footer that requestPage shows or hides. When the wrapped view
        // enters the viewport, onLoadMore runs.
        wrapAdapter = new RecyclerViewWrapAdapter(adapter, getContext(), new ScreenLinearLayout.InViewPortListener() {
            @Override
            public void onEnterViewPort(View wrapped) {
                onLoadMore();
            }

            @Override
            public void onExitViewPort(View wrapped) {

            }
        });
        claimRecyclerView.setAdapter(wrapAdapter);
    }

    @Override
    protected void loadData() {
        currentPage = 1;
        totalPages = 1;
        loadCache();
        List list = adapter.getItems();
        if (list == null || list.size() == 0) {
            showProgress();
        }
        requestPage(token);
    }

    public void showProgress() {
        // Made once, on first use, and attached to claimFrame; later calls reuse it.
        if (progress == null) {
            progress = new WebRequestProgress(getContext());
            progress.setParent(claimFrame);
        }
        progress.show();
    }

    public void hideProgress() {
        if (progress != null) {
            progress.hide();
        }
    }


    protected ClaimListPresenter createApi() {
        return new ClaimListPresenter();
    }


    /**
     * Going back to page 1 makes the reply replace every row rather than append.
     */
    void onRefresh() {
        if (requesting) {
            return;
        }
        currentPage = 1;
        requestPage(token);
    }

    /**
     * Does nothing while a request is running or once hasMorePages is false. Otherwise it requests
     * currentPage, which the last reply already moved to the next page.
     */
    void onLoadMore() {
        if (requesting) {
            return;
        }

        if (!hasMorePages()) {
            return;
        }

        requestPage(token);
    }

    /**
     * Called by showList and showNoNetwork to hide the no-data panel and make the list visible.
     */
    protected void showNoDataView() {
        noDataView.setVisibility(View.GONE);
        claimRecyclerView.setVisibility(View.VISIBLE);
    }

    protected void showNoNetwork() {
        // showNoDataView makes the list visible and hideList then hides it, so only the no-network
        // panel stays. Tapping it repeats the current page request unless one is already running.
        showNoDataView();
        hideList();
        refreshLayout.mNoPullDown = true;
        noNetworkView.setVisibility(View.VISIBLE);
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!requesting) {
                    showProgress();
                    requestPage(token);
                }
            }
        });
    }

    protected void hideNoNetwork() {
        noNetworkView.setVisibility(View.GONE);
    }

    public abstract String getEmptyText();

    /**
     * Adds bottom spacing only under the last position of the adapter set on the RecyclerView,
     * which is the wrapper, so its footer counts as an item.
     */
    class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public LastItemSpacingDecoration(Context context, int spacingPixel) {
            this.spacing = spacingPixel;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With 12 items, only position 11 gets a bottom offset equal to spacing, which
            // initView sets to 10dp converted to pixels.
            if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
                outRect.bottom = spacing;
            }
        }
    }
}
