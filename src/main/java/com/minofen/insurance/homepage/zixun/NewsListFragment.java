/*
 * Shows one news directory tab as a paged list that mixes fresh and cached articles, and for
 * directory code 8003 also puts up to four insurance-knowledge modules at its head. initViews
 * reads the tab arguments, shows what SpHelper has cached, then reloadFirstPage and loadPage
 * request 9 items per page through the HomeNewsApi presenter. onDataBack, handleNewsList and
 * onNoData then adjust pageNumber, hasNextPage and the adapter footer. All data collects in items,
 * and showContent copies it into adapterItems for ZxListAdapter; isContentReady holds that copy
 * back while module requests are outstanding, counted by completedRequests against totalRequests.
 * Most methods first ask PatchProxy whether a replacement is registered for their numeric id, and
 * if so forward the call and skip their own body.
 */
package com.minofen.insurance.homepage.zixun;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.cpomponent.LoderMoreRecyclerOnScrollListener;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListItemResult;
import com.minofen.insurance.homepage.zixun.data.NewsListResult;
import com.minofen.insurance.homepage.zixun.data.NewsReadTag;
import com.minofen.insurance.homepage.zixun.data.SortNewsInsuranceResponse;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceClassroomResponse;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceExplainResponse;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceMustKnowResponse;
import com.minofen.insurance.homepage.zixun.data.ZXInsuredGuideResponse;
import com.minofen.insurance.homepage.zixun.data.ZXListBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.insurance.homepage.zixun.data.ZxInsuranceTabCmsCodeResponse;
import com.minofen.insurance.homepage.zixun.viewpager.ZxListAdapter;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZXFooterDelegate.FooterState;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZxNewsAdapter;
import com.minofen.user.manager.UserManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * tab视图部分
 */
@NBSInstrumented
public class NewsListFragment extends LazyLoadFragment implements DataCallback, ZxNewsAdapter.OnLoadMoreListener {
    /**
     * Shared by every instance; the guard at the head of most methods passes it to PatchProxy
     * together with the method's numeric id, and the method body runs only when no replacement is
     * reported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until initViews copies it from the tab argument, and becomes -1 when no argument was
     * given; 0 is also the value for which appendArticles marks the first article or video on page
     * 1.
     */
    public long directoryId = 0L;
    /**
     * Master list for the tab: modules at the head, then fresh articles, a read tag and cached
     * articles. The adapter only sees it through the copy showContent makes into adapterItems.
     */
    List<Object> items = new ArrayList<>(); // 总的资讯数据集合
    @BindView(R.id.newWorkErrorView)
    View mNetErrowView;
    @BindView(R.id.nodataView)
    View mEmptyView;
    @BindView(R.id.refresher)
    MyPullDownRefreshLayout mPullDownRefreshLayout;
    @BindView(R.id.progress_image)
    ImageView mBackgroundProgressIV;
    @BindView(R.id.tv_reload)
    View mReloadView;
    @BindView(R.id.listView)
    RecyclerView mRecyclerView;
    @BindView(R.id.update_tips_tv)
    TextView mUpdateTipsTV;
    /**
     * Parsed from the "tabInfo" argument in initViews; when it is null, directoryId and
     * directoryCode fall back to -1 and "-1".
     */
    public ZXDrectoryDto directory;
    public boolean hasLoaded = false;
    public int lastPosition = 0;
    /**
     * Copied from the "position" argument in initViews.
     */
    public int tabPosition;
    /**
     * The list object ZxListAdapter was built with. It is refilled from items on each showContent,
     * so items can be cleared and rebuilt during a reload without changing what is on screen.
     */
    List<Object> adapterItems = new ArrayList<>(); // 适配器中的资讯数据集合
    /**
     * Rolling window of at most 20 recommend-type entries, newest last, that cacheNewsList writes
     * to the cache; it is emptied whenever page 1 is cached.
     */
    LinkedList<NewsListItemResult> recentArticles;
    /**
     * One of four module results filled by the per-code callbacks in loadInsuranceTabs and reset
     * to null whenever a new code list arrives; mergeInsuranceTabs and saveInsuranceCache read all
     * four.
     */
    ZXInsuranceMustKnowResponse mustKnowResponse;
    /**
     * Kept in fields so showUpdateTips can end a running tip animation before it starts new ones.
     */
    private ValueAnimator tipsSlideAnimator;
    private ValueAnimator tipsHideAnimator;
    /**
     * Tag sent with every list request; onDataBack and onNoData act only on responses carrying
     * this code.
     */
    private int listRequestCode = 1001;
    private int secondaryRequestCode = 1002;
    private ZxListAdapter listAdapter; // 列表适配器
    /**
     * Compared with "8003" to decide whether modules are loaded, whether isContentReady may hold
     * the list back and whether the empty view may show.
     */
    private String directoryCode;
    /**
     * Read by the bottom-reach listener. It follows the server's hasNextPage flag, and is forced
     * true after an empty or failed later page so scrolling to the bottom retries.
     */
    private boolean hasNextPage = false;
    /**
     * Built when the fragment object is constructed, from the account id at that moment; initViews
     * appends directoryId, so account id 42 with directory 7 gives NEW_HIS_KEY427 and each account
     * and directory get their own cached list.
     */
    private String cacheKey = "NEW_HIS_KEY" + UserManager.getInstance().getAccountId();
    /**
     * Set by pull-down refresh and onLoadMore; only showUpdateTips clears it, so the update tip
     * appears for the first recommend-type page 1 after a refresh.
     */
    private boolean isRefreshing = false;
    /**
     * Page last requested. loadPage increments it before sending, empty or failed answers
     * decrement it so the same page is asked for again, and 0 means nothing has been requested
     * since the last reset.
     */
    private int pageNumber = 0;

    // 保险知识
    ZXInsuredGuideResponse insuredGuideResponse = null; // 参保指南
    ZXInsuranceClassroomResponse classroomResponse = null; // 原创课堂
    ZXInsuranceExplainResponse explainResponse = null; // 保险解释
    /**
     * Scratch list that restoreInsuranceCache and mergeInsuranceTabs fill, sort and insert at the
     * head of items.
     */
    ArrayList<SortNewsInsuranceResponse> sortedResponses = new ArrayList<>(); // 保险知识类型排序列表
    /**
     * Incremented once per module callback, whether it succeeded, returned null or failed;
     * mergeInsuranceTabs runs when it equals totalRequests.
     */
    int completedRequests = 0; // 已完成请求数
    /**
     * Number of module codes in the last code list received; 0 before any list arrives.
     */
    int totalRequests = 0; // 总请求数

    /**
     * Returns the new HomeNewsApi from dispatchVisibilityChange; later code casts presenter to
     * HomeNewsApi, so this has to keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return dispatchVisibilityChange();
    }

    /**
     * Stores the tab position and directory under "position" and "tabInfo", the two keys initViews
     * reads back, so the fragment must be created here or given the same arguments some other way.
     */
    public static NewsListFragment newInstance(int position, ZXDrectoryDto directoryDto) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{new Integer(position), directoryDto}, null, changeQuickRedirect, true,
                4883, new Class[]{int.class, ZXDrectoryDto.class}, NewsListFragment.class)) {
            return (NewsListFragment)
                    PatchProxy.accessDispatch(new Object[]{new Integer(position), directoryDto}, null,
                            changeQuickRedirect, true, 4883,
                            new Class[]{int.class, ZXDrectoryDto.class}, NewsListFragment.class);
        } else {
            Bundle args = new Bundle();
            NewsListFragment fragment = new NewsListFragment();
            args.putInt("position", position);
            args.putParcelable("tabInfo", directoryDto);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Only builds the HomeNewsApi used as presenter and has no other effect.
     */
    public HomeNewsApi dispatchVisibilityChange() {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4884,
                new Class[0], HomeNewsApi.class)) {
            return (HomeNewsApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4884,
                    new Class[0], HomeNewsApi.class);
        } else {
            return new HomeNewsApi();
        }
    }

    /**
     * Inflation is left to the base class; the NBSFragmentSession begin and end calls around it
     * pass the class name and a fixed name string.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 4885, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class)) {
            return (View) PatchProxy
                    .accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4885,
                            new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {

            NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                    "com.minofen.insurance.homepage.zixun.NewsListFragment", container);
            View view = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                    "com.minofen.insurance.homepage.zixun.NewsListFragment");
            return view;
        }
    }

    // 资讯
    @Override
    public void initViews() {

        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4886, new Class[0],
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4886,
                    new Class[0], void.class);
        } else {
            // getArguments is dereferenced without a check, so a fragment created without
            // arguments fails here.
            Bundle bundle = getArguments();
            directory = bundle.getParcelable("tabInfo");
            tabPosition = bundle.getInt("position");
            directoryId = directory == null ? -1L : directory.directoryId;
            directoryCode = directory == null ? "-1" : directory.directoryCode;
            // Appended once per initViews call, giving the per-directory cache key that
            // restoreCachedData and cacheNewsList share.
            cacheKey += directoryId;
            // 设置刷新
            setupRefreshLayout();
            // 设置上拉加载监听
            setupScrollListener();

            // The adapter outlives a recreated view and keeps pointing at adapterItems; only the
            // RecyclerView binding is renewed.
            if (listAdapter == null) {
                listAdapter = new ZxListAdapter(getActivity(), directoryId, adapterItems, this, "");
            }
            mRecyclerView.setAdapter(listAdapter);
            // Cached modules and articles are shown first, then page 1 is requested; loadPage
            // clears items for page 1, but the screen keeps the cached copy in adapterItems until
            // fresh data passes through showContent.
            restoreCachedData();
            reloadFirstPage();
        }
    }

    /**
     * Hooks pull-down refresh to a reload of page 1, after setting mNoPushUp on the layout.
     */
    private void setupRefreshLayout() {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4887,
                new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4887,
                    new Class[0], void.class);
        } else {

            mPullDownRefreshLayout.mNoPushUp = true;
            mPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
                @Override
                public void onRefresh() {

                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4926,
                            new Class[0], void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4926,
                                new Class[0], void.class);
                    } else {
                        // Marks the reload as a refresh so a recommend-type first page can show
                        // the update tip.
                        isRefreshing = true;
                        reloadFirstPage();
                        if (mPullDownRefreshLayout != null) {
                            // The pull indicator is closed right after the request is sent,
                            // without waiting for its answer.
                            mPullDownRefreshLayout.finishRefresh();
                        }
                        AppLogger.getInstance().logTrace("tag:Toutiao_pull_down_refresh");
                    }
                }

                @Override
                public void onCancelRefresh() {

                }
            });
        }
    }

    // 刷新并重新加载第一页
    @Override
    public void onLoadMore() {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4888,
                new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4888, new Class[0],
                    void.class);
        } else {

            // Called by ZxNewsAdapter; it resets to page 1 with the refresh flag set, the same
            // path as a pull-down refresh, so a recommend-type first page can show the update tip.
            isRefreshing = true;
            reloadFirstPage();
        }
    }

    // 上拉加载监听
    private void setupScrollListener() {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4889,
                new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4889, new Class[0],
                    void.class);
        } else {

            // Drives paging: each time the list reaches its bottom, the next page is asked for
            // unless a request is running or the server reported no further page.
            LoderMoreRecyclerOnScrollListener listener = new LoderMoreRecyclerOnScrollListener() {
                public void onScrollOrientation(int orientation) {
                }

                @Override
                public void onReachBottom(View toTopLayout) {

                    if (changeQuickRedirect != null
                            && PatchProxy.isSupport(new Object[]{toTopLayout}, this, changeQuickRedirect, false, 4927,
                            new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[]{toTopLayout}, this, changeQuickRedirect,
                                false, 4927, new Class[]{View.class}, void.class);
                    } else {
                        super.onReachBottom(toTopLayout);
                        // loadPage sets LODING before it sends, so a bottom event during a running
                        // request does not send a second one.
                        if (getFooterState() == FooterState.LODING) {
                            return;
                        }
                        if (hasNextPage) {
                            loadPage();
                            AppLogger.getInstance().logTrace("tag:Toutiao_pull_up_refresh");
                        } else {
                            // No further page is known, so the end footer is shown instead of a
                            // request.
                            setFooterState(FooterState.LOADEND);
                        }
                    }
                }
            };

            mRecyclerView.addOnScrollListener(listener);
        }
    }

    /**
     * Only brackets the base onResume with NBSFragmentSession resume calls.
     */
    @Override
    public void onResume() {

        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4890, new Class[0],
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4890, new Class[0],
                    void.class);
        } else {

            NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                    "com.minofen.insurance.homepage.zixun.NewsListFragment");
            super.onResume();
            NBSFragmentSession.fragmentSessionResumeEnd("com.minofen.insurance.homepage.zixun.NewsListFragment");
        }
    }

    @Override
    public void onPause() {

        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4891, new Class[0],
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4891, new Class[0],
                    void.class);
        } else {

            // The pause call reports the class name and current visibility before the base onPause
            // runs.
            NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
            super.onPause();
        }
    }

    @Override
    public void dispatchOnStop() {

        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4892, new Class[0],
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4892, new Class[0],
                    void.class);
        } else {

            super.dispatchOnStop();
        }
    }

    @Override
    public void dispatchOnDestroy() {

        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4893, new Class[0],
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4893, new Class[0],
                    void.class);
        } else {

            super.dispatchOnDestroy();
        }
    }

    /**
     * Resets pageNumber to 0 so the increment in loadPage sends page 1, which also clears items
     * and restarts module loading.
     */
    private void reloadFirstPage() {

        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4894, new Class[0],
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4894, new Class[0],
                    void.class);
        } else {

            pageNumber = 0;
            loadPage();
        }
    }

    // 加载下一页资讯
    private void loadPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4895, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4895, new Class[0],
                    void.class);
            return;
        }

        // Incremented before sending; handleNewsList and onNoData step it back on an empty or
        // failed answer. Example: pageNumber 2 becomes 3, and a failed page 3 sets it back to 2.
        pageNumber++;
        if (pageNumber == 1) {
            // Starting over drops everything, modules restored from cache included;
            // loadInsuranceTabs puts fresh modules back at the head.
            items.clear();
            // 加载保险知识类型
            loadInsuranceTabs();
        }
        // One captured value feeds both the signature and the request body.
        int pageNumberToReq = pageNumber;

        long timestamp = System.currentTimeMillis();
        // 获取定位省份，为空时发起定位
        String provinceName = LocationUtil.getProvince();
        // A blank province starts a location lookup that is not awaited; this request still goes
        // out with the blank value.
        if (StringUtils.isBlank(provinceName)) {
            LocationUtil.requestLocation(getContext());
        }

        // The signature covers directoryId, location type "2", page, page size 9, timestamp and
        // province, the same values set on bizContent below; a change to one side has to be made
        // on the other as well.
        String signStr = ((HomeNewsApi) presenter).signDirectoryPage(directoryId, "2", pageNumberToReq, 9, timestamp,
                provinceName);
        ZXListBizContent bizContent = new ZXListBizContent();
        bizContent.directoryId = directoryId;
        bizContent.locationType = "2";
        bizContent.pageNum = pageNumberToReq;
        bizContent.pageSize = 9;
        bizContent.provinceName = provinceName;
        // Set before sending so the bottom listener ignores further scroll events until an answer
        // changes the footer.
        setFooterState(FooterState.LODING);
        ((HomeNewsApi) presenter).getNewsList(listRequestCode, timestamp, signStr, bizContent, this);
    }

    @Override
    public void onDataBack(int requestCode, Object data) {

        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 4896,
                new Class[]{int.class, Object.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect,
                    false, 4896, new Class[]{int.class, Object.class}, void.class);
            return;
        }

        // The progress animation is hidden on any answer, whatever its request code.
        hideProgress();
        if (requestCode == listRequestCode) { // 资讯列表获取
            if (data == null) {
                return;
            }
            handleNewsList((NewsListInfo) data);
        }
    }

    private void handleNewsList(NewsListInfo data) {

        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4897,
                new Class[]{NewsListInfo.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 4897,
                    new Class[]{NewsListInfo.class}, void.class);
            return;
        }

        List<Object> articles = new ArrayList<>();
        // Empty page. With nothing listed, the footer is hidden and paging stops; with content
        // listed, hasNextPage stays true and the end footer shows, so reaching the bottom asks for
        // the same page again once pageNumber is stepped back below.
        if (data == null || data.result == null || data.result.list == null || data.result.list.isEmpty()) {
            if (items.isEmpty()) {
                hasNextPage = false;
                setFooterState(FooterState.DISFOOTER);
            } else {
                hasNextPage = true;
                setFooterState(FooterState.LOADEND);
            }
            // Only an empty first page may show the empty view, and showEmptyView limits that
            // further to directory code 8003.
            if (pageNumber == 1 && items.isEmpty()) {
                showEmptyView();
            }
            // Example: an empty page 4 sets pageNumber back to 3, so the next loadPage asks for
            // page 4 again.
            pageNumber--;
            return;
        }

        NewsListResult listResult = data.result;
        // The footer and the bottom listener follow the server's flag for whether another page
        // exists.
        if (listResult.hasNextPage) {
            hasNextPage = true;
            setFooterState(FooterState.LOADMORE);
        } else {
            hasNextPage = false;
            setFooterState(FooterState.LOADEND);
        }

        // 刷新后的第一页且为推荐类，显示更新提示
        if (isRefreshing && pageNumber == 1 && ((HomeNewsApi) presenter).isFirstRecommendType(data.result.list)) {
            // The count is the size of the raw list as received, before parsing; showUpdateTips
            // clears isRefreshing, so later pages do not repeat the tip.
            showUpdateTips(listResult.list.size());
        }

        // Parsed before cacheNewsList runs, because that method replaces the contents of
        // data.result.list.
        articles.addAll(((HomeNewsApi) presenter).parseMixedNewsList(listResult.list));
        if (pageNumber == 1) {
            // The cache still holds the previous entries here because cacheNewsList runs only
            // after appendArticles; they follow the fresh page behind a NewsReadTag. Example: 9
            // fresh and 20 cached entries give the parsed fresh items, the tag, then the parsed
            // cached items.
            NewsListInfo cachedInfo = SpHelper.getObject(cacheKey, NewsListInfo.class);
            if (cachedInfo != null && cachedInfo.result != null && cachedInfo.result.list != null
                    && cachedInfo.result.list.isEmpty() == false) {

                List<Object> cachedArticles = ((HomeNewsApi) presenter).parseMixedNewsList(cachedInfo.result.list);

                // 已读分隔标记
                NewsReadTag tag = new NewsReadTag();
                articles.add(tag);
                articles.addAll(cachedArticles);
            }
        }

        // Appending before caching keeps the older cache available for the read-tag split above.
        appendArticles(articles);
        cacheNewsList(data);
    }

    void restoreCachedData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4899, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4899, new Class[0],
                    void.class);
            return;
        }

        // Modules go in first, so the cached articles added below land after them.
        restoreInsuranceCache();
        NewsListInfo newsListInfo = SpHelper.getObject(cacheKey, NewsListInfo.class);
        if (newsListInfo != null && newsListInfo.result != null && newsListInfo.result.list != null
                && newsListInfo.result.list.isEmpty() == false) {

            List<Object> cachedArticles = ((HomeNewsApi) presenter).parseMixedNewsList(newsListInfo.result.list);
            items.addAll(cachedArticles);
            // With a usable cache the list is shown at once, while pageNumber is still 0, so
            // showContent does not scroll.
            showContent();
        } else {
            // Without a usable cache the progress animation stands in until the first answer
            // arrives.
            showProgress();
        }
    }

    void cacheNewsList(NewsListInfo data) {

        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4900,
                new Class[]{NewsListInfo.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 4900,
                    new Class[]{NewsListInfo.class}, void.class);
            return;
        }

        // Empty pages and pages that isFirstRecommendType rejects are never cached, so the earlier
        // cache survives them.
        if (data == null || data.result == null || data.result.list == null || data.result.list.size() == 0) {
            return;
        }

        // 只有推荐类才缓存
        if (((HomeNewsApi) presenter).isFirstRecommendType(data.result.list) == false) {
            return;
        }

        if (recentArticles == null) {
            recentArticles = new LinkedList<>();
        }

        // Page 1 starts a new window; later pages extend it.
        if (pageNumber == 1) {
            recentArticles.clear();
        }

        for (NewsListItemResult item : data.result.list) {
            // Entries whose dataType is one of the eight listed codes are left out of the window.
            if ("10".equals(item.dataType) || "12".equals(item.dataType) || "13".equals(item.dataType)
                    || "14".equals(item.dataType) || "01".equals(item.dataType) || "06".equals(item.dataType)
                    || "05".equals(item.dataType) || "16".equals(item.dataType)) {
                continue;
            } else {
                // The window keeps the 20 newest entries: once full, each new entry pushes out the
                // oldest. Example: 7 kept from page 1 and 9 from page 2 give 16; 9 more from page
                // 3 make 25 added, the first 5 dropped, 20 left.
                if (recentArticles.size() < 20) {
                    recentArticles.addLast(item);
                } else {
                    recentArticles.addLast(item);
                    recentArticles.removeFirst();
                }
            }
        }

        // data itself is rewritten to carry the window and then stored, so the cached object keeps
        // this page's other fields with the window as its list.
        data.result.list.clear();
        data.result.list.addAll(recentArticles);

        SpHelper.putObject(cacheKey, data);
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {

        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), responseBase}, this, changeQuickRedirect,
                false, 4901, new Class[]{int.class, ResponseBase.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), responseBase}, this,
                    changeQuickRedirect, false, 4901, new Class[]{int.class, ResponseBase.class}, void.class);
            return;
        }

        // The progress animation is hidden on any failure, whatever its request code.
        hideProgress();
        // Failed first page. hasNextPage becomes true when items is non-empty or null and false
        // when it is empty, and the error view appears only when nothing is listed.
        if (requestCode == listRequestCode && pageNumber == 1) {
            hasNextPage = items == null || !items.isEmpty() ? true : false;
            showNetErrorView();
            setFooterState(FooterState.DISFOOTER);
            // Stepped back so a reload or the next bottom event asks for the same page; the check
            // keeps it from going below 0.
            if (pageNumber >= 1) {
                pageNumber -= 1;
            }
        } else if (requestCode == listRequestCode) {
            // Failed later page: the footer returns to load-more so scrolling retries. Example: a
            // failed page 3 sets pageNumber to 2, and the next loadPage asks for page 3 again.
            hasNextPage = true;
            setFooterState(FooterState.LOADMORE);
            if (pageNumber >= 1) {
                pageNumber -= 1;
            }
        }
    }

    private void appendArticles(List<Object> articles) {

        if (PatchProxy.isSupport(new Object[]{articles}, this, changeQuickRedirect, false, 4902, new Class[]{List.class},
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{articles}, this, changeQuickRedirect, false, 4902,
                    new Class[]{List.class}, void.class);
            return;
        }

        LogUtils.debug("NewsListFragment --- appendArticle --- size：" + articles.size());
        if (articles == null || articles.size() == 0) {
            return;
        }

        // 标记第一条文章或视频
        if (directoryId == 0L && pageNumber == 1) {
            // Only in directory 0 on page 1: scanning in order, the first article or video in the
            // new batch gets isFirst and the scan stops; entries of any other type before it are
            // passed over.
            for (Object object : articles) {
                if (object instanceof ZXwenZhangNeiRongDto) {
                    ((ZXwenZhangNeiRongDto) object).isFirst = true;
                    break;
                } else if (object instanceof ZXVideoDto) {
                    ((ZXVideoDto) object).isFirst = true;
                    break;
                }
            }
        }

        // Both branches append the batch; items is recreated only when it was set to null.
        if (pageNumber == 1) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(articles);
        } else {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(articles);
        }

        // showContent may still hold this back while module requests for directory 8003 are
        // outstanding.
        showContent();
    }

    // 保险知识
    void loadInsuranceTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4903, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4903, new Class[0],
                    void.class);
            return;
        }

        // Only directory code 8003 loads modules; other directories never touch the counters, and
        // isContentReady returns true for them anyway.
        if (!"8003".equals(directoryCode)) {
            return;
        }

        // Both set to 0 right away, so until the code list arrives isContentReady sees them as
        // equal.
        totalRequests = 0;
        completedRequests = 0;
        ((HomeNewsApi) presenter).getTabCmsCodes(0, new DataCallback() {
            @Override
            public void onDataBack(final int requestCode, Object dataObj) {

                if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), dataObj}, this, changeQuickRedirect,
                        false, 4928, new Class[]{int.class, Object.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), dataObj}, this,
                            changeQuickRedirect, false, 4928, new Class[]{int.class, Object.class}, void.class);
                    return;
                }
                // The code list decides which module requests are sent; an empty or missing list
                // returns without sending any, so both counters stay at 0.
                final ZxInsuranceTabCmsCodeResponse response = (ZxInsuranceTabCmsCodeResponse) dataObj;
                if (response == null || response.result == null || response.result.size() == 0) {
                    return;
                }

                final Gson parser = new Gson();

                if (items == null) {
                    items = new ArrayList<>();
                }

                // 清空旧数据
                mustKnowResponse = null;
                insuredGuideResponse = null;
                classroomResponse = null;
                explainResponse = null;
                // Emptied so mergeInsuranceTabs does not insert modules left from an earlier load
                // or from restoreInsuranceCache.
                sortedResponses.clear();
                completedRequests = 0;
                // Set before any request is sent, so a callback that answers early still compares
                // against the full count. Example: 3 codes give totalRequests 3, and
                // mergeInsuranceTabs runs on the third callback.
                totalRequests = response.result.size();

                for (int i = 0; i < response.result.size(); i++) {

                    // One request per code; all callbacks share the counters and the four result
                    // fields.
                    ZxInsuranceTabCmsCodeResponse.ZxInsuranceTabCmsCodeItem item = response.result.get(i);
                    ((HomeNewsApi) presenter).getCmsByCode(0, item.resCode, new DataCallback() {
                        @Override
                        public void onDataBack(int requestCode, Object dataObj) {

                            if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), dataObj}, this,
                                    changeQuickRedirect, false, 4929, new Class[]{int.class, Object.class},
                                    void.class)) {
                                PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), dataObj},
                                        this, changeQuickRedirect, false, 4929,
                                        new Class[]{int.class, Object.class}, void.class);
                                return;
                            }

                            // Counted before parsing, so a null or unparsable answer still moves
                            // the count toward totalRequests.
                            completedRequests++;

                            ResponseBase responseBase = (ResponseBase) dataObj;
                            if (responseBase == null) {
                                // 检查是否所有请求都已完成
                                if (completedRequests == totalRequests) {
                                    mergeInsuranceTabs();
                                }
                                return;
                            }

                            try {
                                // The raw body is read twice: once to take result.type, which
                                // picks the target class, then whole with Gson into that class. An
                                // unknown type stores nothing but still counts as answered.
                                JSONObject object = NBSJSONObjectInstrumentation.init(responseBase.responseRaw);
                                String data = object.getString("result");
                                object = NBSJSONObjectInstrumentation.init(data);
                                final String type = object.getString("type");

                                // 根据类型解析数据
                                switch (type) {
                                    // 必懂保险工具
                                    case "INSURANCE_TOOLS":
                                        mustKnowResponse = (ZXInsuranceMustKnowResponse) NBSGsonInstrumentation
                                                .fromJson(parser, responseBase.responseRaw,
                                                        ZXInsuranceMustKnowResponse.class);
                                        break;
                                    // 各类人群指南
                                    case "INSURANCE_POPULATION":
                                        insuredGuideResponse = (ZXInsuredGuideResponse) NBSGsonInstrumentation
                                                .fromJson(parser, responseBase.responseRaw,
                                                        ZXInsuredGuideResponse.class);
                                        break;
                                    // 原创-保险课堂
                                    case "INSURANCE_ORIGINAL":
                                        classroomResponse = (ZXInsuranceClassroomResponse) NBSGsonInstrumentation
                                                .fromJson(parser, responseBase.responseRaw,
                                                        ZXInsuranceClassroomResponse.class);
                                        break;
                                    // 保险解析
                                    case "INSURANCE_INSTYPE":
                                        explainResponse = (ZXInsuranceExplainResponse) NBSGsonInstrumentation
                                                .fromJson(parser, responseBase.responseRaw,
                                                        ZXInsuranceExplainResponse.class);
                                        break;
                                }

                            } catch (Exception e) {
                                // 数据解析失败
                            }
                            // 检查是否所有请求都已完成
                            if (completedRequests == totalRequests) {
                                mergeInsuranceTabs();
                            }
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase responseBase) {
                            if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), responseBase}, this,
                                    changeQuickRedirect, false, 4930, new Class[]{int.class, ResponseBase.class},
                                    void.class)) {
                                PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), responseBase},
                                        this, changeQuickRedirect, false, 4930,
                                        new Class[]{int.class, ResponseBase.class}, void.class);
                                return;
                            }

                            // A failed module request counts as answered, so the merge still
                            // happens with whatever modules did arrive.
                            completedRequests++;
                            // 检查是否所有请求都已完成
                            if (completedRequests == totalRequests) {
                                mergeInsuranceTabs();
                            }
                        }
                    });
                }
            }

            // A failed code-list request does nothing; the counters stay at 0, so isContentReady
            // does not hold the list back.
            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }

    /**
     * 将保险知识模块排序后插入列表头部
     */
    void mergeInsuranceTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4904, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4904, new Class[0],
                    void.class);
            return;
        }

        // 设置index并添加到列表中
        if (mustKnowResponse != null) {
            // Fixed order values: tools 0, population 1, original 2, instype 3; the sort below
            // orders the modules by them.
            mustKnowResponse.index = 0;
            sortedResponses.add(mustKnowResponse);
        }
        if (insuredGuideResponse != null) {
            insuredGuideResponse.index = 1;
            sortedResponses.add(insuredGuideResponse);
        }
        if (classroomResponse != null) {
            classroomResponse.index = 2;
            sortedResponses.add(classroomResponse);
        }
        if (explainResponse != null) {
            explainResponse.index = 3;
            sortedResponses.add(explainResponse);
        }

        // 按index进行排序（从小到大）
        if (sortedResponses.size() != 0) {
            Collections.sort(sortedResponses);
        }

        // 将排序好的大类添加到items的前面
        for (int i = 0; i < sortedResponses.size(); i++) {
            // Inserting at position i keeps the sorted order at the head and shifts articles down.
            // Example: with only classroom and explain present, they take positions 0 and 1.
            items.add(i, sortedResponses.get(i));
        }

        if (sortedResponses.size() != 0 || !items.isEmpty()) {
            // With no module and no article at all, the list is left as is.
            showContent();
        }

        // The cache write runs on a background thread 500 ms later and reads the four fields as
        // they are at that time.
        ThreadUtils.runInBackgroundDelayed(() -> {
            saveInsuranceCache();
        }, 500);
    }

    private void saveInsuranceCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4923, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4923, new Class[0],
                    void.class);
            return;
        }
        // Each module is stored under its type name, the keys restoreInsuranceCache reads back;
        // null fields are passed to SpHelper as they are.
        SpHelper.putObject("INSURANCE_TOOLS", mustKnowResponse);
        SpHelper.putObject("INSURANCE_POPULATION", insuredGuideResponse);
        SpHelper.putObject("INSURANCE_ORIGINAL", classroomResponse);
        SpHelper.putObject("INSURANCE_INSTYPE", explainResponse);
    }

    void restoreInsuranceCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4905, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4905, new Class[0],
                    void.class);
            return;
        }

        // The locals below shadow the fields of the same names, so restoring changes only
        // sortedResponses and items, and leaves mustKnowResponse and the others as they were.
        sortedResponses.clear();

        // 必懂保险工具
        ZXInsuranceMustKnowResponse mustKnowResponse = SpHelper.getObject("INSURANCE_TOOLS",
                ZXInsuranceMustKnowResponse.class);
        if (mustKnowResponse != null) {
            mustKnowResponse.index = 0;
            sortedResponses.add(mustKnowResponse);
        }

        // 各类人群指南
        ZXInsuredGuideResponse insuredGuideResponse = SpHelper.getObject("INSURANCE_POPULATION",
                ZXInsuredGuideResponse.class);
        if (insuredGuideResponse != null) {
            insuredGuideResponse.index = 1;
            sortedResponses.add(insuredGuideResponse);
        }

        // 原创-保险课堂
        ZXInsuranceClassroomResponse classroomResponse = SpHelper.getObject("INSURANCE_ORIGINAL",
                ZXInsuranceClassroomResponse.class);
        if (classroomResponse != null) {
            classroomResponse.index = 2;
            sortedResponses.add(classroomResponse);
        }

        // 保险解析
        ZXInsuranceExplainResponse explainResponse = SpHelper.getObject("INSURANCE_INSTYPE",
                ZXInsuranceExplainResponse.class);
        if (explainResponse != null) {
            explainResponse.index = 3;
            sortedResponses.add(explainResponse);
        }

        // 按index进行排序（从小到大）
        if (sortedResponses.size() != 0) {
            Collections.sort(sortedResponses);
        }

        // 将排序好的大类添加到items的前面
        for (int i = 0; i < sortedResponses.size(); i++) {
            // Runs before restoreCachedData adds cached articles, so these modules sit at the
            // head.
            items.add(i, sortedResponses.get(i));
        }

        if (sortedResponses.size() != 0) {
            showContent();
        }
    }

    // 保险知识tab需等待保险知识模块就绪后再展示
    boolean isContentReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4906, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4906,
                    new Class[0], boolean.class);
        }

        // Directories other than 8003 never wait for modules.
        if (!"8003".equals(directoryCode)) {
            return true;
        }

        // An empty list is shown at once; there is nothing to hold back.
        if (items == null || items.size() == 0) {
            return true;
        }

        // At most the first four items are checked, since at most four modules can sit at the
        // head; a module there means modules are already in place.
        int reqCount = items.size() < 4 ? items.size() : 4;
        for (int i = 0; i < reqCount; i++) {
            // Entries of any other type here are articles, tags or other content, so the check
            // moves on to the next position.
            Object object = items.get(i);
            if (object instanceof ZXInsuranceMustKnowResponse || object instanceof ZXInsuredGuideResponse
                    || object instanceof ZXInsuranceClassroomResponse
                    || object instanceof ZXInsuranceExplainResponse) {
                return true;
            }
        }

        // 检查是否所有请求都已完成
        return completedRequests == totalRequests ? true : false;
    }

    // 通知适配器刷新列表
    private void showContent() {
        // showContent is the single place the adapter is handed new data; every path that changes
        // items calls it afterwards.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4909, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4909, new Class[0],
                    void.class);
            return;
        }

        // Skipped while modules are pending; mergeInsuranceTabs calls showContent again when the
        // last request answers. Example: items holds articles, 2 of 4 module requests have
        // answered, so nothing is shown yet.
        if (!isContentReady()) {
            return;
        }

        mPullDownRefreshLayout.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mNetErrowView.setVisibility(View.GONE);
        // Refilled in place, so the adapter keeps the same list object it was built with and
        // receives it again.
        adapterItems.clear();
        adapterItems.addAll(items);
        listAdapter.setData(adapterItems);

        // A pageNumber of 0, the cache-restore case, leaves the scroll position alone.
        if (pageNumber == 1) { // 第一页滚动到第1个item
            mRecyclerView.scrollToPosition(0);
        }
    }

    private FooterState getFooterState() {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4910,
                new Class[0], FooterState.class)) {
            return (FooterState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 4910, new Class[0], FooterState.class);
        } else {
            // Reads the footer state straight from the adapter's footer delegate.
            return listAdapter.getFooterDelegate().getFooterState();
        }
    }

    public void setFooterState(FooterState state) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 4911,
                new Class[]{FooterState.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{state}, this, changeQuickRedirect, false, 4911,
                    new Class[]{FooterState.class}, void.class);
        } else {

            // A detached fragment drops the update; otherwise it is applied on the UI thread
            // through runOnUiThread, so network callbacks can call this from any thread.
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(() -> applyFooterState(state));
        }
    }

    private void applyFooterState(FooterState state) {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false,
                4922, new Class[]{FooterState.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{state}, this, changeQuickRedirect, false, 4922,
                    new Class[]{FooterState.class}, void.class);
        } else if (listAdapter != null && listAdapter.getFooterDelegate() != null) {
            listAdapter.getFooterDelegate().setFooterState(state);
        }
    }

    private void showEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4912, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4912, new Class[0],
                    void.class);
            return;
        }

        // A non-empty list stays on screen; the empty view never covers existing content.
        if (items != null && !items.isEmpty()) {
            // 只有在无数据时才显示空视图
            return;
        }

        // Only directory code 8003 shows the empty view; other directories keep whatever is
        // currently visible.
        if (!"8003".equals(directoryCode)) {
            return;
        }

        mEmptyView.setVisibility(View.VISIBLE);
        mNetErrowView.setVisibility(View.GONE);
        mPullDownRefreshLayout.setVisibility(View.GONE);
        // Tapping the empty view shows the progress animation and requests page 1 again.
        mEmptyView.setOnClickListener(view -> {
            onEmptyRetry(view);
        });
    }

    private void onEmptyRetry(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4921, new Class[]{View.class},
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 4921,
                    new Class[]{View.class}, void.class);
            return;
        }
        showProgress();
        reloadFirstPage();
    }

    private void showNetErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4913, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4913, new Class[0],
                    void.class);
            return;
        }

        // A non-empty list stays on screen; the error view never covers existing content.
        if (items != null && !items.isEmpty()) {
            // 只有在无数据时才显示网络错误视图
            return;
        }
        mNetErrowView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mPullDownRefreshLayout.setVisibility(View.GONE);
        // The listener goes on the reload button only, not the whole error view; it shows progress
        // and requests page 1 again.
        mReloadView.setOnClickListener((View.OnClickListener) v -> {
            onReloadClick(v);
        });
    }

    private void onReloadClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4920, new Class[]{View.class},
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 4920,
                    new Class[]{View.class}, void.class);
            return;
        }
        showProgress();
        reloadFirstPage();
    }

    private void hideErrorViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4914, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4914, new Class[0],
                    void.class);
            return;
        }

        // The list layout's own visibility is not changed here.
        mNetErrowView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4915, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4915, new Class[0],
                    void.class);
            return;
        }

        // Both error views are hidden first so the progress animation is not covered.
        hideErrorViews();
        mBackgroundProgressIV.setVisibility(View.VISIBLE);
        // The frame animation starts only when the image holds an AnimationDrawable; any other
        // drawable is just shown.
        if (mBackgroundProgressIV.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mBackgroundProgressIV.getDrawable()).start();
        }
    }

    private void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4916, new Class[0], void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4916, new Class[0],
                    void.class);
            return;
        }

        // Acts only when the indicator is visible, so repeated calls after the first do nothing.
        if (mBackgroundProgressIV.getVisibility() == View.VISIBLE) {
            mBackgroundProgressIV.setVisibility(View.GONE);
            if (mBackgroundProgressIV.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mBackgroundProgressIV.getDrawable()).stop();
            }
        }
    }

    public void showUpdateTips(int count) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, 4917,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{count}, this, changeQuickRedirect, false, 4917,
                    new Class[]{int.class}, void.class);
        } else {

            // A count of 0 or less shows no tip and also leaves isRefreshing set.
            if (count <= 0) {
                return;
            }

            // Closes the pull indicator at once and clears the refresh flag before animating.
            mPullDownRefreshLayout.finishRefreshNow();
            isRefreshing = false;

            // The slide distance is the height stored in the layout params, so the tip needs a
            // fixed pixel height there.
            int originHeight = mUpdateTipsTV.getLayoutParams().height;
            mUpdateTipsTV.setText(String.format(getResources().getString(R.string.news_update_tips), count));
            // Ending earlier animators jumps them to their end values, so two runs do not fight
            // over the same margin.
            if (tipsSlideAnimator != null) {
                tipsSlideAnimator.end();
                tipsSlideAnimator.end();
                tipsSlideAnimator = null;
            }

            if (tipsHideAnimator != null) {
                tipsHideAnimator.end();
                tipsHideAnimator = null;
            }

            // Slide-in: the value goes from originHeight to 0 over 500 ms, which updateTipsSlide
            // turns into a top margin from 10 - originHeight to 10; a height of 40 gives -30 to
            // 10.
            tipsSlideAnimator = ValueAnimator.ofInt(originHeight, 0).setDuration(500);
            tipsSlideAnimator.addUpdateListener(animation -> updateTipsSlide(animation));
            tipsSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            mUpdateTipsTV.setVisibility(View.VISIBLE);
            tipsSlideAnimator.start();

            // Slide-out starts 1500 ms from now, that is 1000 ms after the slide-in ends, and
            // moves the margin back from 10 to 10 - originHeight over 300 ms.
            tipsHideAnimator = ValueAnimator.ofInt(0, originHeight).setDuration(300);
            tipsHideAnimator.addUpdateListener(animation -> updateTipsFade(originHeight, animation));
            tipsHideAnimator.setInterpolator(new AccelerateInterpolator());
            tipsHideAnimator.setStartDelay(1500);
            tipsHideAnimator.start();
        }
    }

    private void updateTipsSlide(ValueAnimator animation) {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect,
                false, 4919, new Class[]{ValueAnimator.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 4919,
                    new Class[]{ValueAnimator.class}, void.class);
        } else {
            int value = (Integer) animation.getAnimatedValue();

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mUpdateTipsTV.getLayoutParams();
            // margin = 10 - value in pixels; value 0 leaves the tip 10 px below the top, value
            // originHeight puts it above the top edge.
            int margin = 0 - value + 10;
            layoutParams.setMargins(0, margin, 0, layoutParams.bottomMargin);
            // requestLayout is needed for the changed margin to take effect on screen.
            mUpdateTipsTV.requestLayout();
        }
    }

    private void updateTipsFade(int originHeight, ValueAnimator animation) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{new Integer(originHeight), animation}, this, changeQuickRedirect,
                false, 4918, new Class[]{int.class, ValueAnimator.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(originHeight), animation}, this,
                    changeQuickRedirect, false, 4918, new Class[]{int.class, ValueAnimator.class}, void.class);
        } else {
            int value = (Integer) animation.getAnimatedValue();

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mUpdateTipsTV.getLayoutParams();
            // Same margin formula as the slide-in, so the tip retraces its path upward.
            int margin = 0 - value + 10;
            layoutParams.setMargins(0, margin, 0, layoutParams.bottomMargin);
            mUpdateTipsTV.requestLayout();

            // The tip is hidden only when the value equals originHeight exactly, which happens on
            // the animator's last frame.
            if (value == originHeight) {
                mUpdateTipsTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout holding the refresh layout, list, empty and error views, progress image and
        // update tip bound by the fields above.
        return R.layout.fragment_newslist_layout;
    }

    @Override
    public void dispatchOnPause() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false,
                4925, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false, 4925,
                    new Class[]{Bundle.class}, void.class);
        } else {

            // The base onCreate is bracketed by an NBSTraceEngine start call and an
            // NBSFragmentSession end call with the class name.
            NBSTraceEngine.startTracingInFragment(this.getClass().getName());
            super.onCreate(bundle);
            NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
        }
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4924, new Class[0],
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4924, new Class[0],
                    void.class);
        } else {

            // The base onStart is bracketed by NBSFragmentSession start and end calls with the
            // class name and a fixed name string.
            NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                    "com.minofen.insurance.homepage.zixun.NewsListFragment");
            super.onStart();
            NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                    "com.minofen.insurance.homepage.zixun.NewsListFragment");
        }
    }

    @Override
    public void onResumeWhenVisible() {
    }
}
