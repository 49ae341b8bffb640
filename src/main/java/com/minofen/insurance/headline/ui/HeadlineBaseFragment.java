/*
 * Shows one headline channel as a two-column staggered list of articles, loaded 20 per page, with
 * pull-to-refresh, loading more at the list end, a live-broadcast card and a share card. initViews
 * does the setup and needs setDirectory to have been called first. dispatchOnPause then shows the
 * list cached through SpHelper and requests page one, whose response replaces that list and
 * becomes the new cache. Paging state (pageNum, hasNextPage, loading, requestSeq) is shared by
 * requestPage, its callback, handleResult and appendItems. The live card follows TabDataEvent
 * posts from RxBus, and the share card follows a CMS resource copied into the SharePanel
 * singleton.
 */
package com.minofen.insurance.headline.ui;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.bus.RxBus;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.data.TopNewsShareInfoDTO;
import com.minofen.insurance.headline.adapter.HLContentItemDecorate;
import com.minofen.insurance.headline.adapter.HeadlineContentAdapter;
import com.minofen.insurance.headline.data.HlArtListBizContent;
import com.minofen.insurance.headline.data.HlLiveResponse;
import com.minofen.insurance.headline.listener.HeadlineRecyclerOnScrollListener;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListResult;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.webview.share.SharePanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class HeadlineBaseFragment extends LazyLoadFragment {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    @BindView(R.id.top_view_container)
    protected LinearLayout top_view_container;

    @BindView(R.id.layout_headline_live)
    protected View liveView;

    @BindView(R.id.recycler_view)
    protected RecyclerView recycler_view;

    @BindView(R.id.layout_pull_refresh)
    protected MyPullDownRefreshLayout layout_pull_refresh;

    @BindView(R.id.update_tips_tv)
    TextView update_tips_tv;

    @BindView(R.id.progress_image)
    ImageView progress_image;
    /**
     * Not assigned in this class.
     */
    View placeholderView;

    /**
     * loadShareInfo and setShareVisible return at once while this is null.
     */
    View shareView;

    protected String channelCode;

    private ObjectAnimator alphaAnimator;

    private View footerView;

    private TextView footerTextView;

    //用于缓存最近的请求结果，以便打开应用时展示
    private String cacheKey = "HEADLINE_HIS_KEY";

    /**
     * A blank value leaves labelCategoryCode out of the page request.
     */
    String labelCode = "";

    /**
     * A blank value leaves ccode out of the page request. The value is also handed to the adapter
     * as its channel code.
     */
    String columnCode = "";

    /**
     * Backing list for the adapter. Each loaded page is appended to it, and it is cleared when
     * page one arrives.
     */
    List<Object> items = new ArrayList<>();

    protected HeadlineContentAdapter adapter;

    protected ZXDrectoryDto directory;

    private boolean hasNextPage = false;

    /**
     * Set while a page request is pending, so reaching the list end cannot start a second request.
     */
    private boolean loading = false;

    private Disposable eventDisposable;

    private boolean pullRefreshing = false;

    /**
     * Number of the last page requested, 0 before any request. requestPage increments it before
     * sending, and failed or empty replies step it back.
     */
    private int pageNum = 0;

    /**
     * Counts page requests, so a response from an earlier request can be told apart and ignored.
     */
    private int requestSeq = 0;

    /**
     * Scroll offset in pixels beyond which onScrolledPastThreshold fires. initViews sets it to 80%
     * of the screen height, so a 2000 px screen gives 1600.
     */
    private int scrollThreshold;

    /**
     * The HomeNewsApi casts on presenter throughout this class rely on this returning a
     * HomeNewsApi.
     */
    @Override
    public BasePresenter createPresenter() {
        return dispatchVisibilityChange();
    }

    public void setDirectory(ZXDrectoryDto directory) {
        this.directory = directory;
    }

    /**
     * Order matters: the cached list is shown first, and the page-one reply then clears it and
     * writes the new cache. The first call to requestPage moves pageNum from 0 to 1.
     */
    @Override
    public void dispatchOnPause() {
        restoreCache();
        requestPage();
        requestDirectoryData();
        loadShareInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_headline_base;
    }

    @Override
    public void onResumeWhenVisible() {
        requestDirectoryData();
    }

    public HomeNewsApi dispatchVisibilityChange() {
        return new HomeNewsApi();
    }

    @Override
    public void initViews() {
        // Without a directory nothing is bound, adapter stays null, and requestPage and
        // restoreCache return early.
        if (directory == null || getContext() == null) {
            return;
        }
        subscribeLiveEvent();
        // Example: a 2000 px screen gives 2000 * 0.80 = 1600.
        scrollThreshold = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.80f);
        channelCode = directory.directoryCode;
        // Appends the channel so each channel keeps its own cached list. Channel "A" reads and
        // writes "HEADLINE_HIS_KEYA".
        cacheKey += channelCode;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // Turning off item animations stops appended pages from animating in.
        recycler_view.setItemAnimator(null);
        adapter = new HeadlineContentAdapter(getContext(), null);
        adapter.setChannelCode(this.columnCode);
        onAdapterAttached();
        onLayoutReady();
        //footer view
        addFooterView();
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new HLContentItemDecorate(15, 8));
        layout_pull_refresh.mNoPushUp = true;
        // A pull resets paging to page one. pullRefreshing marks the request so its reply shows
        // the update tip.
        layout_pull_refresh.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                refreshFromStart();
                layout_pull_refresh.finishRefresh();
                onPullRefresh();
                pullRefreshing = true;
            }

            @Override
            public void onCancelRefresh() {
            }
        });
        HeadlineRecyclerOnScrollListener scrollListener = new HeadlineRecyclerOnScrollListener() {
            @Override
            public void onReachEnd(View view) {
                super.onReachEnd(view);
                // Both guards are needed: loading blocks a duplicate request while one is pending,
                // and hasNextPage stops requests after the last page.
                if (!loading && hasNextPage) {
                    setFooterText("正在加载...");
                    requestPage();
                }
            }

            @Override
            public void onScrollOffset(int offset) {
                super.onScrollOffset(offset);
                if (offset > scrollThreshold) {
                    onScrolledPastThreshold();
                }
            }
        };
        recycler_view.addOnScrollListener(scrollListener);
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar offset is 0 when fully expanded and negative once collapsed, so
                // pull-to-refresh works only with the bar fully open.
                layout_pull_refresh.setEnabled(verticalOffset >= 0);
            }
        });

        // When offline at setup, an error view is shown whose click shows the progress animation
        // and reloads everything.
        if (!NetworkUtils.isNetworkConnected()) {
            showNetworkError(v -> {
                reloadWithProgress();
            });
        }
    }

    private void reloadWithProgress() {
        showProgress();
        reloadAll();
    }

    private void subscribeLiveEvent() {
        // Events are delivered on the main thread because onLiveEvent changes views. The
        // subscription is disposed in onDestroy.
        eventDisposable = RxBus.getInstance()
                .observe(MainActivity.TabDataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> this.onLiveEvent(event));
    }

    /**
     * Hook called after the adapter is created and before it is attached to the list. Empty by
     * default.
     */
    public void onAdapterAttached() {

    }

    public void onLayoutReady() {

    }

    /**
     * Called on each pull-to-refresh, after page one has been requested.
     */
    public abstract void onPullRefresh();

    public void onScrolledPastThreshold() {

    }

    /**
     * 从SP中恢复缓存的列表数据
     */
    private void restoreCache() {
        // Before initViews has run, the only work done is calling refresh on MainActivity's aMap
        // delegate, when that exists.
        if (adapter == null || recycler_view == null) {
            //视图未初始化时交给MainActivity处理
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity.aMap == null) {
                    return;
                }
                activity.aMap.delegate.refresh();
            }
            return;
        }
        NewsListInfo his = SpHelper.getObject(cacheKey, NewsListInfo.class);
        // Does nothing when no cache exists or the cached list is empty, so the view keeps what it
        // has.
        if (his == null || his.result == null || his.result.list == null || his.result.list.isEmpty()) {
            return;
        }

        NewsListResult result = his.result;
        // The raw list is converted to adapter items the same way as for a live reply.
        List<Object> adapterList = ((HomeNewsApi) presenter).parseAdvertList(result.list);
        if (adapterList == null || adapterList.isEmpty()) {
            return;
        }
        adapter.replaceData(adapterList);
    }

    private void requestPage() {
        if (adapter == null) {
            return;
        }
        // Example: on the first call pageNum goes from 0 to 1 and seq from 0 to 1. A pull refresh
        // sends a new request for page 1 and raises seq to 2, so a late reply tagged 1 is ignored.
        pageNum++;
        long currentTime = System.currentTimeMillis();
        // The signature is computed from the same channel, column, location type "2", page, size
        // 20, timestamp and label that go into bizContent below.
        String signLocationPage = ((HomeNewsApi) presenter).signLocationPage(channelCode, columnCode, "2", pageNum, 20, currentTime, labelCode);
        HlArtListBizContent bizContent = new HlArtListBizContent();
        bizContent.directoryCode = channelCode;
        bizContent.locationType = "2";
        bizContent.pageNum = pageNum;
        bizContent.pageSize = 20;

        if (!StringUtils.isBlank(columnCode)) {
            bizContent.ccode = columnCode;
        }
        if (!StringUtils.isBlank(labelCode)) {
            bizContent.labelCategoryCode = labelCode;
        }
        loading = true;
        final int seq = ++requestSeq;
        ((HomeNewsApi) presenter).getArtList(0, currentTime, signLocationPage, bizContent, new DataCallback() {
            @Override
            public void onDataBack(int action, Object obj) {
                try {
                    // A reply to an older request is dropped, leaving loading and pageNum to the
                    // newest request.
                    if (seq != requestSeq) {
                        return;
                    }
                    loading = false;
                    hideProgress();
                    hideNetworkError();
                    if (!(obj instanceof NewsListInfo)) {
                        return;
                    }
                    // Page one starts a new list: items are cleared and the adapter emptied before
                    // the new data is appended. The raw reply is stored as the cache that
                    // restoreCache later reads.
                    if (pageNum == 1) {
                        items.clear();
                        adapter.replaceData(items);
                        SpHelper.putObject(cacheKey, obj);
                    }
                    handleResult((NewsListInfo) obj);
                } catch (Exception e) {

                }
            }

            // Ends with hasNextPage true and pageNum back at its value before the request.
            // Reaching the list end therefore requests the same page again.
            @Override
            public void onNoData(int action, ResponseBase response) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                hideProgress();
                if (pageNum == 1) {
                    hasNextPage = !items.isEmpty();
                    pageNum = 0;
                }
                hasNextPage = true;
                if (pageNum >= 1) {
                    pageNum--;
                }
                setFooterText("上拉加载更多");
            }
        });
    }

    /**
     * Handles one page reply. An empty page ends paging, steps pageNum back and shows the "no more
     * articles" footer text.
     */
    private void handleResult(NewsListInfo his) {
        if (his == null || his.result == null || his.result.list == null || his.result.list.isEmpty()) {
            hasNextPage = false;
            if (pageNum == 1) {
                items.isEmpty();
            }
            pageNum--;
            setFooterText(hasNextPage ? "上拉加载更多" : "没有更多文章了");
            return;
        }
        NewsListResult result = his.result;
        hasNextPage = result.hasNextPage;
        List<Object> adapterList = ((HomeNewsApi) presenter).parseAdvertList(result.list);
        // The update tip appears only when page one was loaded by a pull refresh. showUpdateTips
        // clears pullRefreshing.
        if (pageNum == 1 && pullRefreshing) {//1. pull down refresh success
            showUpdateTips();
        }
        appendItems(adapterList);
    }

    /**
     * An empty converted page ends paging. Otherwise the new items are appended to items.
     */
    private void appendItems(List<Object> adapterList) {
        if (adapterList == null || adapterList.isEmpty()) {
            hasNextPage = false;
        } else {
            int start = items.size();
            // An empty list is replaced as a whole. Otherwise only the new range is inserted.
            // Example: with 20 items and 20 new, start is 20 and insertItems gets range 20 to 39.
            if (items.size() == 0) {
                items.addAll(adapterList);
                adapter.replaceData(items);
            } else {
                items.addAll(adapterList);
                adapter.insertItems(items, start, adapterList.size());
            }
            // After page one the list is scrolled back to the top.
            if (pageNum == 1) {
                recycler_view.scrollToPosition(0);
            }
        }
        setFooterText(hasNextPage ? "上拉加载更多" : "没有更多文章了");
    }

    /**
     * No callback is passed, so the result of this call is not handled in this method.
     */
    private void requestDirectoryData() {
        ((HomeNewsApi) presenter).getLiveInfo(0, null);
    }

    /**
     * A missing event payload, a payload that is not an HlLiveResponse, or no live broadcast in
     * progress all hide the card. Otherwise the card shows the title and audience count, and
     * clicking it routes to the broadcast URL.
     */
    private void onLiveEvent(MainActivity.TabDataEvent event) {
        if (liveView == null) {
            return;
        }
        if (event == null || !(event.data instanceof HlLiveResponse)) {
            setLiveViewVisible(false);
            return;
        }
        HlLiveResponse dto = (HlLiveResponse) event.data;
        if (dto.result == null || !dto.result.isLiving) {
            setLiveViewVisible(false);
            return;
        }
        setLiveViewVisible(true);
        TextView tvLiveTitle = (TextView) liveView.findViewById(R.id.tv_live_title);

        TextView tvLiveDes = (TextView) liveView.findViewById(R.id.tv_live_des);
        tvLiveTitle.setText(dto.result.liveTitle);
        tvLiveDes.setText("人气" + StringUtils.formatCount(dto.result.pvNum));

        SimpleDraweeView liveIcon = (SimpleDraweeView) liveView.findViewById(R.id.bd_live_icon);
        // With no image URL, the bundled live icon is shown.
        if (TextUtils.isEmpty(dto.result.appLiveImage)) {
            ImageLoader.display(liveIcon, ImageLoader.resourceUri(R.drawable.hl_live_icon).toString());
        } else {
            ImageLoader.display(liveIcon, dto.result.appLiveImage);
        }
        liveView.setOnClickListener((v) -> this.onLiveClick(dto, v));
    }

    private void onLiveClick(HlLiveResponse response, View v) {
        AppRouter router = new AppRouter();
        router.navigate(getContext(), response.result.url);
    }

    /**
     * The card is collapsed rather than removed. Hidden, it is 1 px high with zero margins and its
     * contents invisible. Shown, it is 70 dp high with 11 dp top and 5 dp bottom margins and runs
     * the Lottie animation.
     */
    void setLiveViewVisible(boolean visible) {
        if (liveView == null) {
            return;
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) liveView.getLayoutParams();
        params.bottomMargin = DensityUtils.dpToPxDensity(getContext(), visible ? 5.0f : 0.0f);
        params.topMargin = DensityUtils.dpToPxDensity(getContext(), visible ? 11.0f : 0.0f);
        liveView.getLayoutParams().height = visible ? DensityUtils.dpToPxDensity(getContext(), 70.0f) : 1;
        liveView.findViewById(R.id.bg).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        liveView.findViewById(R.id.layout_content).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        LottieAnimationView anim = (LottieAnimationView) liveView.findViewById(R.id.lottie);
        anim.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            anim.playAnimation();
        } else {
            anim.cancelAnimation();
        }
        liveView.requestLayout();
        // The app bar is laid out again too, so it resizes to the card's new height.
        appbar_layout.requestLayout();
    }

    void loadShareInfo() {
        if (shareView == null) {
            return;
        }
        CmsRequestService service = new CmsRequestService();
        // Only the first entry of the CMS reply is used. Its fields are stored in SharePanel
        // before setShareVisible reads them back. An empty reply or no data hides the card.
        service.queryResource(0, "toutiao_share", TopNewsShareInfoDTO.class, new DataCallback() {
            @Override
            public void onDataBack(int action, Object obj) {
                TopNewsShareInfoDTO dto = (TopNewsShareInfoDTO) obj;
                if (dto == null || dto.data == null || dto.data.size() <= 0) {
                    setShareVisible(false);
                    return;
                }
                TopNewsShareInfoDTO.ShareTipsInfo data = dto.data.get(0);
                SharePanel.getInstance().setDialogTitle(data.tt_share_icon);
                SharePanel.getInstance().setDefaultDesc(data.tt_share_title);
                SharePanel.getInstance().setShareDescription(data.tt_share_title2);
                SharePanel.getInstance().setShareUrl(data.tt_share_url);
                SharePanel.getInstance().setIconUrl(data.tt_share_nav_icon);
                SharePanel.getInstance().setNeedLogin(data.isNeedLogin);
                setShareVisible(true);
            }

            @Override
            public void onNoData(int action, ResponseBase response) {
                setShareVisible(false);
            }
        });
    }

    /**
     * The card text prefers the share description, falls back to the default description, and
     * replaces each "<br>" with ",". For example, "a<br>b" becomes "a,b" before HTML rendering.
     */
    void setShareVisible(boolean visible) {
        if (shareView == null) {
            return;
        }
        if (visible) {
            shareView.setVisibility(View.VISIBLE);
            TextView tvContent = (TextView) shareView.findViewById(R.id.tv_content);
            String shareDes = "";
            if (!StringUtils.isBlank(SharePanel.getInstance().getShareDescription())) {
                shareDes = SharePanel.getInstance().getShareDescription().replace("<br>", ",");
            }
            if (StringUtils.isBlank(shareDes) && !StringUtils.isBlank(SharePanel.getInstance().getDefaultDesc())) {
                shareDes = SharePanel.getInstance().getDefaultDesc().replace("<br>", ",");
            }
            tvContent.setText(Html.fromHtml(StringUtils.isBlank(shareDes) ? "" : shareDes));
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter router = new AppRouter();
                    // The URL is read from SharePanel at click time, so it reflects the values set
                    // most recently.
                    router.navigate(getContext(), SharePanel.getInstance().getShareUrl());
                }
            });
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        if (progress_image == null) {
            return;
        }
        progress_image.setVisibility(View.VISIBLE);
        if (progress_image.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) progress_image.getDrawable()).start();
        }
    }

    private void hideProgress() {
        if (progress_image == null) {
            return;
        }
        // Hiding only acts while the image is visible, so repeated calls from each reply do
        // nothing after the first.
        if (progress_image.getVisibility() == View.VISIBLE) {
            progress_image.setVisibility(View.GONE);
            if (progress_image.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) progress_image.getDrawable()).stop();
            }
        }
    }

    public void showUpdateTips() {
        if (update_tips_tv == null) {
            return;
        }
        // A running fade is ended before restarting, and the single animator is reused. The tip
        // fades in over 300 ms and is hidden 1500 ms after the call.
        if (alphaAnimator != null) {
            alphaAnimator.end();
        }
        this.pullRefreshing = false;
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(update_tips_tv, "alpha", 0f, 1f);
            alphaAnimator.setDuration(300);
            alphaAnimator.setInterpolator(new AccelerateInterpolator());
        }
        update_tips_tv.setVisibility(View.VISIBLE);
        alphaAnimator.start();
        update_tips_tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed hide checks for null because it runs after the 1500 ms delay.
                if (update_tips_tv != null) {
                    update_tips_tv.setVisibility(View.GONE);
                }
            }
        }, 1500);
    }

    /**
     * Inflated against recycler_view without attaching, so the list's layout params apply. The
     * adapter then shows it as the footer.
     */
    public void addFooterView() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hl_footer, recycler_view, false);
        footerTextView = footerView.findViewById(R.id.tv_foot);
        footerTextView.setText("");
        adapter.setFooterView(footerView);
    }

    /**
     * Does nothing before addFooterView has run.
     */
    public void setFooterText(String text) {
        if (footerTextView == null) {
            return;
        }
        footerTextView.setText(text);
    }

    /**
     * Resetting pageNum to 0 makes requestPage ask for page 1. The reply then clears the list and
     * replaces the cache.
     */
    public void refreshFromStart() {
        pageNum = 0;
        requestPage();
        requestDirectoryData();
    }

    /**
     * requestDirectoryData runs twice here, once directly and once inside refreshFromStart.
     */
    public void reloadAll() {
        requestDirectoryData();
        refreshFromStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops TabDataEvent delivery so onLiveEvent no longer runs after the fragment is
        // destroyed.
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }
}
