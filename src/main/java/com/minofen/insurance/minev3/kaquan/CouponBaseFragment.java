/*
 * Shows one paginated list of reward coupons, with an empty-state view and a load-more footer.
 * Subclasses supply the request through fetchData and the list status through dispatchOnCreate. A
 * load starts at loadRewards, which marks the footer as loading and calls fetchData. The subclass
 * callback passes the response to onDataReceived, which picks the next footer state, merges the
 * page through showRewards and then advances pageIndex with nextPage. Footer changes are stored in
 * footerState and applied to the adapter's footer holder later, on the list's message queue; the
 * scroll listener registered in loadData asks for each further page.
 */
package com.minofen.insurance.minev3.kaquan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.LoderMoreRecyclerOnScrollListener;
import com.minofen.insurance.mine.data.MineRewardBean;
import com.minofen.insurance.minev3.data.ExprieRewardInfo;
import com.minofen.insurance.minev3.data.NewlyReceivedRewardInfo;
import com.minofen.insurance.minev3.kaquan.CouponFooterHolder.FooterState;

import java.util.ArrayList;

public abstract class CouponBaseFragment extends FragmentBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows of all loaded pages shared with the adapter; page 1 replaces it with the response list
     * and later pages append to it. It stays null until the first page arrives.
     */
    public ArrayList<MineRewardBean> rewards;
    @BindView(R.id.reward_list)
    VerticalRecyclerView rewardList;
    @BindView(R.id.nodata)
    View nodataView;
    /**
     * Page number of the next request, sent to the server as a string; reset to 1 on refresh and
     * advanced only by nextPage.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public int itemCount;
    /**
     * Whether another page can be requested; set from each response and read by nextPage and the
     * scroll listener.
     */
    public boolean hasMore = true;
    /**
     * Last footer state passed to setFooterState; the scroll listener also reads it to ignore
     * bottom events while a request is in flight.
     */
    public FooterState footerState;
    public CouponRwardListAdapter rewardAdapter;
    /**
     * Defaults to false; while false, dispatchOnDestroy does nothing and
     * CouponInvalidFragment.fetchData sends no request.
     */
    public boolean canLoad;

    @Override
    public BasePresenter createPresenter() {
        // The fragment's presenter is a new CouponRepository, and subclasses cast presenter back
        // to that type before fetching.
        return dispatchOnPause();
    }

    public CouponRepository dispatchOnPause() {
        // Each PatchProxy guard lets an installed Robust patch take over the call; when the patch
        // reports it handled it, the method returns the patch's result, or nothing, and skips the
        // code below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6633, new Class[]{}, CouponRepository.class);
        if (proxy.isSupported) {
            return (CouponRepository) proxy.result;
        }
        return new CouponRepository();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView tipTextView = nodataView.findViewById(R.id.nodata_text);
        // Status 0 (the received list) gets the general no-rewards text; any other status, such as
        // 1 for the expiring list, gets the no-expiring-rewards text.
        if (dispatchOnCreate() == 0) {
            tipTextView.setText("您还没有奖励哦~");
        } else {
            tipTextView.setText("暂无即将失效奖励~");
        }
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter is built with the current rewards, which is null on a first load, and with
        // the list status; showRewards later pushes the real rows with setData.
        rewardList.addOnScrollListener(scrollListener);
        rewardAdapter = new CouponRwardListAdapter(getContext(), rewards, dispatchOnCreate());
        rewardList.setAdapter(rewardAdapter);
    }

    public void loadRewards(boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6636, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh restarts at page 1 so that showRewards replaces the list instead of appending
        // to it.
        if (!loadMore) {
            pageIndex = 1;
        }
        // Marking the footer as loading before the request is what keeps onReachBottom from
        // starting a second request for the same page.
        setFooterState(FooterState.LODING);
        fetchData();
    }

    public void setFooterState(FooterState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 6637, new Class[]{FooterState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before the views are bound, or after they are cleared, there is nothing to update, and
        // the state is not recorded either.
        if (rewardList == null) {
            return;
        }
        footerState = state;
        // Posting defers the footer update to the list's message queue. The runnable reads
        // footerState when it runs, so if several calls come before it runs, the last state wins.
        rewardList.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6646, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dispatchOnStop();
            }
        });
    }

    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Before loadData the adapter does not exist, and the adapter may not have created its
        // footer row yet; in both cases the update is skipped and only footerState keeps the
        // value.
        if (rewardAdapter != null && rewardAdapter.getFooterHolder() != null) {
            rewardAdapter.getFooterHolder().setState(footerState);
        }
    }

    abstract int dispatchOnCreate();

    public abstract void fetchData();

    public void dispatchOnDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Refreshes from page 1, but only when canLoad is true; loadRewards(false) also resets
        // pageIndex.
        if (!canLoad) {
            return;
        }
        pageIndex = 1;
        loadRewards(false);
    }

    public RecyclerView dispatchOnResume() {
        return rewardList;
    }

    public void showList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.nodataView.setVisibility(View.GONE);
        rewardList.setVisibility(View.VISIBLE);
    }

    public void showNoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires loadData to have created the adapter; clearing its data empties the list before
        // the empty-state view takes its place.
        rewardAdapter.setData(null);
        rewardAdapter.notifyDataSetChanged();
        rewardList.setVisibility(View.GONE);
        this.nodataView.setVisibility(View.VISIBLE);
    }

    public void showRewards(ArrayList<MineRewardBean> rewardBeans) {
        if (PatchProxy.proxy(new Object[]{rewardBeans}, this, changeQuickRedirect, false, 6642, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rewardBeans == null) {
            return;
        }
        // Page 1 takes the response list object itself as the backing list, so the next page
        // appends to that same object.
        if (pageIndex == 1) {
            rewards = rewardBeans;
        } else {
            if (rewards == null) {
                rewards = new ArrayList<>();
            }
            rewards.addAll(rewardBeans);
        }
        showList();
        rewardAdapter.setData(rewards);
        if (pageIndex == 1) {
            // Re-apply the footer state after the first page has been set on the adapter
            rewardList.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6647, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    setFooterState(footerState);
                }
            }, 200L);
        }
    }

    /**
     * Null and any type other than the two response classes are ignored. pageIndex must still be
     * on the page just requested, because the page 1 checks here and the merge in showRewards both
     * depend on it.
     */
    public void onDataReceived(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6644, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data instanceof NewlyReceivedRewardInfo) {
            NewlyReceivedRewardInfo rewardInfo = (NewlyReceivedRewardInfo) data;
            try {

                ArrayList<MineRewardBean> rewardBeans = new ArrayList<>();
                // An empty page 1 means there are no rewards at all, so the list is cleared and
                // the footer hidden. An empty later page only ends paging and keeps the rows
                // already shown.
                if (rewardInfo == null || rewardInfo.obj == null || rewardInfo.obj.isEmpty()) {
                    hasMore = false;
                    if (pageIndex == 1) {
                        showNoData();
                        hasMore = false;
                        setFooterState(FooterState.DISFOOTER);
                    } else {
                        hasMore = false;
                        setFooterState(FooterState.LOADEND);
                    }
                    return;
                }
                // The received list ends when the server marks it complete with Y; any other
                // value, including null, allows another page.
                if ("Y".equals(rewardInfo.isComplete)) {
                    hasMore = false;
                    setFooterState(FooterState.LOADEND);
                } else {
                    hasMore = true;
                    setFooterState(FooterState.LOADMORE);
                }

                // showRewards must run before nextPage, because it still has to see the requested
                // page number so that page 1 replaces the list. Example: page 1 with 10 rows and
                // an incomplete flag gives LOADMORE, replaces rewards, then moves pageIndex to 2.
                rewardBeans.addAll(rewardInfo.obj);
                showRewards(rewardBeans);
                nextPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data instanceof ExprieRewardInfo) {
            ExprieRewardInfo rewardInfo = (ExprieRewardInfo) data;
            try {
                ArrayList<MineRewardBean> rewardBeans = new ArrayList<>();
                if (rewardInfo == null || rewardInfo.obj == null || rewardInfo.obj.isEmpty()) {
                    hasMore = false;
                    if (pageIndex == 1) {
                        showNoData();
                        hasMore = false;
                        setFooterState(FooterState.DISFOOTER);
                    } else {
                        hasMore = false;
                        setFooterState(FooterState.LOADEND);
                    }
                    return;
                }
                // A page shorter than the page size is the last one
                if (rewardInfo.obj.size() < pageSize) {
                    hasMore = false;
                    setFooterState(FooterState.LOADEND);
                } else {
                    hasMore = true;
                    setFooterState(FooterState.LOADMORE);
                }
                // Example: with pageSize 10, a page of 7 rows gives LOADEND and hasMore false, so
                // nextPage leaves pageIndex unchanged.
                rewardBeans.addAll(rewardInfo.obj);
                showRewards(rewardBeans);
                nextPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void nextPage() {
        // Without more pages the index stays on the last page loaded, so a later bottom event only
        // shows the load-end footer.
        if (hasMore) {
            pageIndex++;
        }
    }

    /**
     * Bottom-of-list handler registered in loadData; it starts every load-more request.
     */
    private LoderMoreRecyclerOnScrollListener scrollListener = new LoderMoreRecyclerOnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReachBottom(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6645, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReachBottom(v);
            // A request is already in flight, so this bottom event is dropped rather than fetching
            // the same page twice.
            if (footerState == FooterState.LODING) {
                return;
            }
            if (hasMore) {
                loadRewards(true);
            } else {
                setFooterState(FooterState.LOADEND);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_list_layout;
    }
}
