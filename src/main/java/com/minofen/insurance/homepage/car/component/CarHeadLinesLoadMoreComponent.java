/*
 * Shows a paged vertical news list with a footer that reports the paging state. reloadFirstPage
 * resets to page 1 and sends a request, while loadMore asks for the next page only when the last
 * response said one exists. Each request is signed with a timestamp and the directory id from
 * envCode, and handleNewsResult caches page 1, sets the footer, adds the items and advances
 * pageNum. The loading flag keeps one request in flight at a time. footerState holds the last
 * requested footer state, which is applied to the adapter's footer on the UI thread.
 */
package com.minofen.insurance.homepage.car.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListResult;
import com.minofen.insurance.homepage.zixun.data.ZXListBizContent;
import com.minofen.insurance.homepage.zixun.viewpager.ZxListAdapter;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZXFooterDelegate;

import java.util.ArrayList;
import java.util.List;

public class CarHeadLinesLoadMoreComponent extends CarBaseComponent {

    public static ChangeQuickRedirect changeQuickRedirect;
    HomeNewsApi newsApi = new HomeNewsApi();
    /**
     * Number of the next page to request: reset to 1 by a first-page request, and raised only
     * after a page that reports more.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Accumulated rows: replaced on page 1 and appended to on later pages; this same list is
     * handed to the adapter.
     */
    List<Object> items;
    @BindView(R.id.ver_recycleview)
    VerticalRecyclerView recyclerView;
    /**
     * True from the moment a request is sent until either callback runs; requestNews and loadMore
     * return early while it is set.
     */
    boolean loading;
    ZxListAdapter listAdapter;
    /**
     * The last state passed to setState, replayed after the first page is shown.
     */
    ZXFooterDelegate.FooterState footerState;
    /**
     * Starts true so the first loadMore can send a request.
     */
    private boolean hasNextPage = true;
    private static String loadMoreCacheKey = "KEY_CAR_HEADNLINES_LOAD_MORE_DATA";
    int envCode;

    public CarHeadLinesLoadMoreComponent(Context context) {
        super(context);
    }

    public CarHeadLinesLoadMoreComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarHeadLinesLoadMoreComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_car_loadmore_headlines;
    }

    // picks the news directory id for the current build environment
    void resolveEnvCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if ("tes".equals(AppEnv.channel)) {
            envCode = 8006;
        } else if ("uat".equals(AppEnv.channel)) {
            envCode = 2005;
        } else if ("prd".equals(AppEnv.channel)) {
            envCode = 2004;
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must run before the adapter is built, because envCode is passed to ZxListAdapter.
        resolveEnvCode();

        listAdapter = new ZxListAdapter(getContext(), envCode, null, null, "tag:t6H3");
        listAdapter.setAppCode("APP12");
        recyclerView.setAdapter(listAdapter);
    }

    public void reloadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestNews(true);
    }

    /**
     * A first-page request resets pageNum to 1 before signing. Any call is dropped while another
     * request is in flight, including a reload that arrives during a loadMore.
     */
    private void requestNews(boolean isFirstPage) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFirstPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3924, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (loading) {
            return;
        }
        if (isFirstPage) {
            this.pageNum = 1;
        }
        loading = true;
        long timestamp = System.currentTimeMillis();
        String locationType = "2";
        // The same timestamp, directory id, location type and page values go into both the
        // signature and the request body.
        String signData = newsApi.signDirectoryPage(envCode, locationType, pageNum, pageSize, timestamp, "");
        ZXListBizContent bizContent = new ZXListBizContent();
        bizContent.directoryId = envCode;
        bizContent.locationType = locationType;
        bizContent.pageNum = pageNum;
        bizContent.pageSize = pageSize;
        bizContent.provinceName = "";
        newsApi.getNewsList(0, timestamp, signData, bizContent, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object param) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), param}, this, changeQuickRedirect, false, 3932, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (param != null && param instanceof NewsListInfo) {
                    handleNewsResult((NewsListInfo) param);
                }
                // loading is cleared only after handleNewsResult has run, so advancePage finishes
                // before the next request can start.
                loading = false;
            }

            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {
                // On no data, only loading is cleared; the footer and pageNum stay as they were.
                loading = false;
            }
        });
    }

    private void handleNewsResult(NewsListInfo param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 3925, new Class[]{NewsListInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            List<Object> firstList = new ArrayList<>();
            // An empty page 1 hides the whole component, which also makes loadMore return early;
            // an empty later page just ends the list with LOADEND.
            if (param == null || param.result == null || param.result.list == null || param.result.list.isEmpty()) {
                hasNextPage = false;
                if (this.pageNum == 1) {
                    hideContent();
                    hasNextPage = false;
                    setState(ZXFooterDelegate.FooterState.DISFOOTER);
                } else {
                    hasNextPage = false;
                    setState(ZXFooterDelegate.FooterState.LOADEND);
                }

                return;
            }

            // Only page 1 is cached under loadMoreCacheKey.
            if (this.pageNum == 1) {
                //cache data
                SpHelper.putObject(loadMoreCacheKey, param);
            }

            NewsListResult listResult = param.result;
            if (listResult.hasNextPage) {
                hasNextPage = true;
                setState(ZXFooterDelegate.FooterState.LOADMORE);
            } else {
                hasNextPage = false;
                setState(ZXFooterDelegate.FooterState.LOADEND);
            }
            List<Object> finalItems = newsApi.parseArticleAndVideo(listResult.list);
            if (finalItems != null) {
                firstList.addAll(finalItems);
            }
            // The order matters here: showItems checks pageNum == 1 to choose between replacing
            // and appending, so advancePage must come after it. Example: page 1 with more pages
            // replaces items and sets pageNum to 2; page 2 is then appended, and pageNum becomes 3
            // only if more pages remain.
            showItems(firstList);
            advancePage();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showItems(List<Object> firstList) {
        if (PatchProxy.proxy(new Object[]{firstList}, this, changeQuickRedirect, false, 3926, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list changes nothing and neither the component nor its visibility is updated.
        if (firstList == null) {
            return;
        }
        if (pageNum == 1) {
            this.items = firstList;
        } else {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(firstList);
        }

        showContent();
        listAdapter.setData(items);

        // On page 1 the current footerState is applied again 200 ms later, after setData has run.
        if (pageNum == 1) {
            ThreadUtils.runInBackgroundDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3933, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    setState(footerState);
                }
            }, 200L);
        }
    }

    private void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(VISIBLE);
        recyclerView.setVisibility(VISIBLE);
    }

    private void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);
        recyclerView.setVisibility(GONE);
    }

    /**
     * The state is always stored, then the footer change is posted to the view's queue so it runs
     * on the UI thread even when called from the delayed background runnable. With a null context
     * the state is only stored.
     */
    public void setState(final ZXFooterDelegate.FooterState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 3929, new Class[]{ZXFooterDelegate.FooterState.class}, Void.TYPE).isSupported) {
            return;
        }
        footerState = state;

        if (this.context == null) {
            return;
        }
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3934, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // For LOADEND, the end view gets a fixed label; because the state is not LOADMORE,
                // the else branch below also passes LOADEND to the footer delegate.
                if (listAdapter != null && listAdapter.getFooterDelegate() != null && listAdapter.getFooterDelegate().getLoadEndView() != null && state == ZXFooterDelegate.FooterState.LOADEND) {

                    if (listAdapter.getFooterDelegate().getLoadEndView() != null) {
                        listAdapter.getFooterDelegate().getLoadEndView().setText("有温度的保险");
                    }
                }

                // LOADMORE is handled by hand here: the load-more view is hidden and the end view
                // is shown with a pull-up prompt. Every other state, or LOADMORE without an end
                // view, goes to applyFooterState.
                if (listAdapter != null && listAdapter.getFooterDelegate() != null && listAdapter.getFooterDelegate().getLoadEndView() != null && state == ZXFooterDelegate.FooterState.LOADMORE) {

                    if (listAdapter.getFooterDelegate().getLoadMoreView() != null) {
                        listAdapter.getFooterDelegate().getLoadMoreView().setVisibility(GONE);
                    }

                    if (listAdapter.getFooterDelegate().getLoadEndView() != null) {
                        listAdapter.getFooterDelegate().getLoadEndView().setVisibility(VISIBLE);
                        listAdapter.getFooterDelegate().getLoadEndView().setText("上拉加载更多");
                    }
                } else {
                    applyFooterState();
                }
            }
        });
    }

    /**
     * Applies the stored footerState rather than a parameter, so it always reflects the latest
     * setState call.
     */
    public void applyFooterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listAdapter != null && listAdapter.getFooterDelegate() != null) {
            listAdapter.getFooterDelegate().setFooterState(footerState);
        }
    }

    /**
     * On the last page pageNum stays the same and hasNextPage is false, so loadMore shows LOADEND
     * instead of requesting.
     */
    private void advancePage() {
        if (hasNextPage) {
            pageNum++;
        }
    }

    /**
     * Skipped while a request is in flight or while the component is hidden. The synchronized
     * keyword serialises concurrent loadMore calls on this instance.
     */
    public synchronized void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loading || getVisibility() == GONE) {
            return;
        }
        if (hasNextPage) {
            requestNews(false);
            setState(ZXFooterDelegate.FooterState.LODING);
        } else {
            setState(ZXFooterDelegate.FooterState.LOADEND);
        }
    }
}
