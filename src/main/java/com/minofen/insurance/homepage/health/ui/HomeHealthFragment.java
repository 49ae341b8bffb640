/*
 * Shows the home page's health tab as a two-column staggered feed of articles beneath a header
 * view. Articles come from HomeNewsApi six per page, and more are loaded when the list is scrolled
 * to its end. Each request goes through loadPage, whose callback replaces the list for page 1
 * (also caching that response in SpHelper) or appends later pages, and updates the shared hasMore,
 * isLoading and pageNum fields. dispatchOnPause first shows any cached page, then reloads page 1
 * and asks a CMS service for a popup ad, shown once per app version or at most once a day. Most
 * methods first offer the call to PatchProxy and return at once if it reports the call as
 * supported.
 */
package com.minofen.insurance.homepage.health.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.DateUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.base.views.transformer.DepthPageTransformer;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.adapter.HLContentItemDecorate;
import com.minofen.insurance.headline.adapter.HeadlineContentAdapter;
import com.minofen.insurance.headline.data.HlArtListBizContent;
import com.minofen.insurance.headline.listener.HeadlineRecyclerOnScrollListener;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.health.request.HealthRequest;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListResult;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.permission.ActivityChecker;
import com.minofen.policy.bububao.adapter.AdAdapter;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeHealthFragment extends HomeTopTabBaseFragment {

    /**
     * Static hook handed to PatchProxy.proxy in the guarded methods; each anonymous class below
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView footerTextView;
    /**
     * SpHelper key under which the whole page-1 response object is stored and later read back by
     * loadCachedArticles.
     */
    final private String cacheKey = "Home_Health_HeadLine_Article_Cache_Key";
    private HeadlineContentAdapter contentAdapter;
    @BindView(R.id.refresh_layout)
    MyPullDownRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * setRefreshing dereferences this without a null check, so setupRecyclerView must have run
     * before any refresh.
     */
    private HealthHeaderComponent headerComponent;

    /**
     * Starts false, so loadMore does nothing until a response reports hasNextPage.
     */
    private boolean hasMore = false;
    /**
     * True from the start of loadPage until the callback of the latest request; it blocks
     * loadMore, but not a page-1 reload through setRefreshing.
     */
    private boolean isLoading = false;
    /**
     * Page the next loadMore will request; loadPage sets it to the requested page and a non-empty
     * reply adds one.
     */
    private int pageNum = 1;
    // Counts page requests, so a response from an earlier request can be told apart and ignored.
    private int requestSeq = 0;

    /**
     * Backing list passed to the adapter; showItems replaces its content and appendItems adds to
     * its end.
     */
    private final List<Object> items = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever refreshMainTab gives, which as written is null.
        return refreshMainTab();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4219, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Both setup steps use the views bound to refreshLayout and recyclerView, so binding must
        // be done before initViews.
        setupRefreshLayout();

        setupRecyclerView();
    }

    private void setupRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4233, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Ends the pull animation at once, then reloads page 1 through
                // setRefreshing(false), so the spinner does not wait for the network.
                refreshLayout.finishRefresh();
                setRefreshing(false);
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4221, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 这种方式是瀑布流的一种做法
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        contentAdapter = new HeadlineContentAdapter(getContext(), null);
        // Same channel code as the ccode and signature sent with every page request in loadPage.
        contentAdapter.setChannelCode("APP11");


        contentAdapter.setHolderExtra("App_MainTabHealth_headline_headlines");

        // The RecyclerView is passed only for layout params with attach set to false; the adapter
        // adds the header as its own item.
        headerComponent = (HealthHeaderComponent) LayoutInflater.from(getContext()).inflate(R.layout.home_health_header_laout, recyclerView, false);
        contentAdapter.setHeaderView(headerComponent);

        // The footer's text view is kept so setFooterText can show the loading, retry or closing
        // text.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hl_footer, recyclerView, false);
        footerTextView = footerView.findViewById(R.id.tv_foot);
        contentAdapter.setFooterView(footerView);
        recyclerView.setAdapter(contentAdapter);

        // recyclerview分隔
        recyclerView.addItemDecoration(new HLContentItemDecorate(15, 8));

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        // Reaching the end of the list asks for the next page; loadMore drops the call while a
        // load runs or when no more pages exist.
        recyclerView.addOnScrollListener(new HeadlineRecyclerOnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReachEnd(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4234, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReachEnd(view);
                loadMore();
            }
        });

    }

    private void setFooterText(String footerText) {
        if (PatchProxy.proxy(new Object[]{footerText}, this, changeQuickRedirect, false, 4222, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Guards calls made before setupRecyclerView has found the footer's text view.
        if (footerTextView == null) {
            return;
        }
        footerTextView.setText(footerText);
    }

    private void setRefreshing(boolean refreshing) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4223, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing true only refreshes the header children; passing false also reloads the article
        // list from page 1.
        headerComponent.refreshChildren(refreshing);
        if (!refreshing) {
            loadPage(1);
        }
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 加载本地缓存
        loadCachedArticles();


        // The network page 1 is requested after the cached list is shown, so a fresh non-empty
        // reply replaces the cached items.
        setRefreshing(false);
        loadPopupAds();
    }

    private void loadCachedArticles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4225, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Returns null when nothing has been cached yet, in which case the list is left untouched.
        NewsListInfo data = SpHelper.getObject(cacheKey, NewsListInfo.class);

        if (data != null && data.result != null) {
            HomeNewsApi homeNewsApi = new HomeNewsApi();
            // Cached entries go through the same parseAdvertList conversion as live replies.
            List<Object> listObj = homeNewsApi.parseAdvertList(data.result.list);
            if (listObj != null && !listObj.isEmpty()) {
                showItems(listObj);
            }
        }
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeWhenVisible();
        // Only the header is refreshed here; the article list is not reloaded on resume.
        setRefreshing(true);
    }

    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLoading || !hasMore) {
            return;
        }

        loadPage(pageNum);
    }

    private void loadPage(int _pageNum) {
        if (PatchProxy.proxy(new Object[]{new Integer(_pageNum)}, this, changeQuickRedirect, false, 4228, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isLoading = true;
        pageNum = _pageNum;
        // Example: a page-2 request holds seq 3; a pull refresh then calls loadPage(1), taking seq
        // 4, so when the page-2 reply arrives 3 != 4 and it is dropped.
        final int seq = ++requestSeq;

        HomeNewsApi api = new HomeNewsApi();

        long now = System.currentTimeMillis();

        // The signature covers the same directory code, channel, location type, page, size 6 and
        // timestamp that bizContent and getArtList carry, so these values must change together.
        String signStr = api.signLocationPage(ZXDrectoryDto.CODE_HEL, "APP11", "2", _pageNum, 6, now, "");

        HlArtListBizContent bizContent = new HlArtListBizContent();
        bizContent.directoryCode = ZXDrectoryDto.CODE_HEL;
        bizContent.locationType = "2";
        bizContent.pageNum = pageNum;
        bizContent.pageSize = 6;
        bizContent.ccode = "APP11";
        setFooterText("正在加载...");
        api.getArtList(0, now, signStr, bizContent, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int reqCode, Object data) {
                if (PatchProxy.proxy(new Object[]{reqCode, data}, this, changeQuickRedirect, false, 4235, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // Replies to superseded requests change no state at all, not even isLoading.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // If data is not a NewsListInfo, only isLoading is cleared and the footer keeps
                // its loading text.
                if (data instanceof NewsListInfo) {
                    NewsListResult result = ((NewsListInfo) data).result;
                    List<Object> listObj = api.parseAdvertList(result.list);
                    // An empty page ends paging and shows the closing footer text.
                    if (listObj == null || listObj.isEmpty()) {
                        hasMore = false;
                        setFooterText("有温度的保险");
                    } else {
                        hasMore = result.hasNextPage;
                        if (!hasMore) {
                            setFooterText("有温度的保险");
                        }
                        // Page 1 replaces the list and stores the raw response under cacheKey for
                        // the next loadCachedArticles; later pages are appended.
                        if (pageNum == 1) {
                            showItems(listObj);
                            SpHelper.putObject(cacheKey, data);
                        } else {
                            appendItems(listObj);
                        }
                        // Advances only when items arrived, so an empty reply leaves pageNum on
                        // the same page.
                        pageNum += 1;
                    }
                }
            }

            @Override
            public void onNoData(int reqCode, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{reqCode, response}, this, changeQuickRedirect, false, 4236, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // hasMore is left as it was, so after a failed or empty reply the next end-of-list
                // scroll retries the same page.
                setFooterText("上拉加载更多");
            }
        });
    }

    private void loadPopupAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService service = new CmsRequestService();
        service.queryResourceBean(0, "App_MainTabHealth_popup", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int reqCode, Object data) {
                if (PatchProxy.proxy(new Object[]{reqCode, data}, this, changeQuickRedirect, false, 4237, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                CmsResourceBean.DataBean dataBean;
                if (data instanceof CmsResourceBean) {
                    List<CmsResourceBean.DataBean> dataBeans = ((CmsResourceBean) data).getData();
                    if (dataBeans != null && !dataBeans.isEmpty()) {
                        CmsResourceBean.DataBean onceBean = null;
                        CmsResourceBean.DataBean dailyBean = null;
                        for (CmsResourceBean.DataBean bean : dataBeans) {
                            // Service codes are matched ignoring case; if several beans share a
                            // code, the last one in the list wins.
                            if ("once".equalsIgnoreCase(bean.getServiceCode())) {
                                onceBean = bean;
                            } else if ("daily".equalsIgnoreCase(bean.getServiceCode())) {
                                dailyBean = bean;
                            }
                        }
                        // The once flag's key includes the app version, so that popup shows one
                        // time per version; it takes priority, and the daily popup is not checked
                        // on the same call.
                        if (onceBean != null && !SpHelper.getBoolean("App_MainTabHealth_popup_once_" + AppInfoUtils.getAppVersion(), false)) {
                            dataBean = onceBean;
                            showPopupAd(dataBean);
                            SpHelper.putBoolean("App_MainTabHealth_popup_once_" + AppInfoUtils.getAppVersion(), true);

                        } else if (dailyBean != null) {
                            long lastShowTime = SpHelper.getLong("App_MainTabHealth_popup_daily", -1);
                            long todayStart = DateUtils.startOfDay(new Date());
                            // 今天已弹出过则不再弹出
                            if (lastShowTime < DateUtils.endOfDay(new Date()) && lastShowTime > todayStart) {
                                return;
                            }
                            long curTime = System.currentTimeMillis();
                            dataBean = dailyBean;
                            showPopupAd(dataBean);
                            // Stores the time of this showing, which the check above compares on
                            // the next call.
                            SpHelper.putLong("App_MainTabHealth_popup_daily", curTime);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int reqCode, ResponseBase response) {

            }
        });

    }

    private void showPopupAd(final CmsResourceBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 4230, new Class[]{CmsResourceBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The popup is built only after the image has been fetched; nothing is shown before the
        // bitmap is ready.
        ImageLoader.prefetch(dataBean.getImageUrl(), new BaseBitmapDataSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 4238, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The ad is given a copy rather than the bitmap handed to the subscriber; if
                    // copying returns null or a recycled bitmap, no popup appears.
                    final Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());

                    if (copyBitmap != null && !copyBitmap.isRecycled()) {
                        // Posted to the main thread because AdvertHelper and AdAdapter work with
                        // views.
                        ThreadUtils.runOnMainThread(() -> showAd(dataBean, copyBitmap));
                    }
                }
            }

            private void showAd(CmsResourceBean.DataBean dataBean, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{dataBean, bitmap}, this, changeQuickRedirect, false, 4239, new Class[]{CmsResourceBean.DataBean.class, Bitmap.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                AdvertHelper advertHelper = new AdvertHelper(getActivity());
                // A tap on the image navigates through CmsNavigator with the CMS bean; the view
                // and AdInfo are passed in but not used.
                advertHelper.setImageClickListener((view, info) -> handleAdClick(dataBean, view, info));
                AdInfo adInfo = new AdInfo();
                ArrayList<AdInfo> adInfoList = new ArrayList<>();
                AdAdapter adAdapter = new AdAdapter(getContext(), advertHelper);

                adInfo.setShowImage(bitmap);
                // The single AdInfo carries the fetched bitmap and the bean's target url.
                adInfo.setUrl(dataBean.getGotoUrl());
                adInfoList.add(adInfo);
                adAdapter.setAdInfos(adInfoList);

                advertHelper.setAdapter(adAdapter);
                advertHelper.setCancelable(true);
                advertHelper.setAnimationEnabled(true).setPageTransformer(new DepthPageTransformer());
                adAdapter.notifyDataSetChanged();

                // Paddings and offset are applied only while the activity is valid and
                // isVisibleToUser() returns true.
                if (ActivityChecker.isActivityValid(getActivity()) && isVisibleToUser()) {
                    advertHelper
                            .setHorizontalMargin(20.0)
                            .setCornerRadius(4.0)
                            .setVerticalOffset(-13);
                }
            }

            private void handleAdClick(CmsResourceBean.DataBean dataBean, View view, AdInfo info) {
                if (PatchProxy.proxy(new Object[]{dataBean, view, info}, this, changeQuickRedirect, false, 4240, new Class[]{CmsResourceBean.DataBean.class, View.class, AdInfo.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                // Navigation is resolved from the DataBean by CmsNavigator.
                CmsNavigator.getInstance().jumpResource(getContext(), dataBean);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });
    }

    private void showItems(List<Object> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this, changeQuickRedirect, false, 4231, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list is ignored, so a failed cache read or empty reply never clears what
        // is already shown.
        if (newItems != null && !newItems.isEmpty()) {
            items.clear();
            items.addAll(newItems);
            contentAdapter.replaceData(items);
        }

    }

    private void appendItems(List<Object> moreItems) {
        if (PatchProxy.proxy(new Object[]{moreItems}, this, changeQuickRedirect, false, 4232, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (moreItems != null && !moreItems.isEmpty()) {
            int orgCount = items.size();
            items.addAll(moreItems);
            // Example: with 6 items shown and 6 more arriving, orgCount is 6 and the adapter is
            // told of 6 new items starting at index 6.
            contentAdapter.insertItems(items, orgCount, moreItems.size());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_health_fragment_layout;
    }

    public HealthRequest refreshMainTab() {
        return null;
    }

}
