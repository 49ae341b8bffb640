/*
 * Shows a full-screen feed of short videos that pages vertically: it loads one article by id, then
 * adds up to five related videos at a time when the user settles on the last item. A
 * PagerSnapHelper snaps the list one item at a time. The scroll listener starts playback when
 * exactly one item is visible, logs next or previous events, reports how long the previous item
 * played and moves currentPosition. The loaders for detail, related items and products share
 * videoList, loadedArticleIds, lastExpandArticleId and hasMore, and each ends by passing the list
 * to adapter.updateData. The live-room badge and the video ad are fetched on their own from
 * initData.
 */
package com.minofen.insurance.headline.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.adapter.HLVideoAdapter;
import com.minofen.insurance.headline.adapter.HlArtDetailTagAdapter;
import com.minofen.insurance.headline.base.HLVideoController;
import com.minofen.insurance.headline.data.HLArtDetailResponse;
import com.minofen.insurance.headline.data.HLExpandArtResponse;
import com.minofen.insurance.headline.data.HlLiveResponse;
import com.minofen.insurance.headline.data.HlProductResponse;
import com.minofen.insurance.headline.data.HlVideoAdResponse;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.RecordPlayBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.user.cms.CmsRequestService;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 短视频播放器
 */
@NBSInstrumented
public class HLVideoDetailActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.headline.video.detail";  // 资讯视频详情

    @BindView(R.id.guide_animation)
    LottieAnimationView guide_animation;
    @BindView(R.id.img_back)
    ImageView           img_back;
    @BindView(R.id.top_bg)
    View                top_bg;
    @BindView(R.id.view_back)
    View                view_back;
    @BindView(R.id.recycler)
    RecyclerView        recycler;
    @BindView(R.id.recycler_labels_tips)
    RecyclerView        recycler_labels_tips;
    @BindView(R.id.layout_live)
    View                layout_live;
    @BindView(R.id.live_animation)
    LottieAnimationView live_animation;
    @BindView(R.id.tv_live_num)
    TextView            tv_live_num;
    @BindView(R.id.layout_guide)
    View                layout_guide;
    @BindView(R.id.layout_label_click_tips)
    View                layout_label_click_tips;

    HLVideoAdapter         adapter;
    /**
     * 当前播放视频列表
     */
    ArrayList<ZXVideoDto>  videoList       = new ArrayList<>();
    /**
     * 已加载的文章ID
     */
    HashSet<String>        loadedArticleIds = new HashSet<>();
    // 记录上一次上拉加载文章
    private String         lastExpandArticleId   = "";

    /**
     * Index of the item treated as playing. onScrolled compares it with the single visible item to
     * detect a page change. It starts at 0 to match the first article.
     */
    private int            currentPosition       = 0;
    /**
     * Wall-clock milliseconds when the current item started, set when the article loads and on
     * each page change. recordPlayDuration subtracts it from the current time.
     */
    private long           startTime             = 0;
    /**
     * Last visible index written by onScrolled and read by onScrollStateChanged to detect the end
     * of the list. It stays 0 until the first scroll callback.
     */
    private int            lastVisiblePosition;
    /**
     * Id from the intent, used for the first detail load, the related-video query after it and the
     * delayed article award. The intent value replaces the empty default even when the extra is
     * absent.
     */
    private String         articleId             = "";
    /**
     * Optional article passed in the intent. It is shown at once, but only when its content is
     * non-blank, until the server copy replaces it.
     */
    private ZXVideoDto     article;

    /**
     * Health-gold runnable posted by scheduleRewardTasks; it is removed only in onDestroy.
     */
    Runnable healthGoldTask;
    /**
     * Article reward runnable; cancelRewardTask removes it and sets it to null, so repeated
     * cancels do nothing.
     */
    Runnable rewardTask;

    /**
     * Becomes false once a related query returns nothing new. After that, reaching the end shows a
     * toast instead of loading.
     */
    boolean hasMore  = true;

    /**
     * Intent flags; only the exact value "1" schedules the matching delayed task.
     */
    private String bonus;
    private String carReward;
    private String channelCode; // 文章渠道
    private String goodsCode;      // 商品code
    private String biz;         // 商品Biz

    /**
     * Every network call below casts presenter back to HomeNewsApi, so this must keep returning
     * that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // goodsCode and biz, read below, later replace the first product of the loaded article.
        article = (ZXVideoDto) intent.getParcelableExtra("article");
        articleId = intent.getStringExtra("articleId");
        carReward = intent.getStringExtra("carReward");
        bonus = intent.getStringExtra("bonus");
        channelCode = intent.getStringExtra("channelCode");
        goodsCode = intent.getStringExtra("goodsCode");
        biz = intent.getStringExtra("biz");

        // A blank channel falls back to "APP00". This value goes to every detail and related
        // request and to playback records for the first item.
        if (StringUtils.isBlank(channelCode)) {
            channelCode = "APP00";
        }
    }

    public HomeNewsApi initialize() {
        return new HomeNewsApi();
    }

    @Override
    public void initViews() {
        hideTitleBar();

        // The status bar is styled and the header resized only on API 23 and above; older devices
        // keep the layout as inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
            StatusBarHelper.setStatusBarColor(this, 0);
            int statusBarHeight = StatusBarHelper.getStatusBarHeight();
            final int base_height = 72;
            // The height is compared against 72 and any excess is added on top. Example: 90 gives
            // diff 18, so top_bg is dp(73)+18 and the live badge margin is dp(84)+18; 72 or less
            // adds nothing.
            if (statusBarHeight > base_height) {
                int diff = statusBarHeight - base_height;
                top_bg.getLayoutParams().height = DeviceUtils.dpToPxDensity(context, 1 + base_height) + diff;
                ((RelativeLayout.LayoutParams) layout_live.getLayoutParams()).topMargin = DeviceUtils.dpToPxDensity(context, 12 + base_height) + diff;
            } else {
                top_bg.getLayoutParams().height = DeviceUtils.dpToPxDensity(context, 1 + base_height);
                ((RelativeLayout.LayoutParams) layout_live.getLayoutParams()).topMargin = DeviceUtils.dpToPxDensity(context, 12 + base_height);
            }
        }

        // Both back views go through onBackPressed, so the video controller gets the first chance
        // to consume the press.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        img_back.setOnClickListener(backListener);
        view_back.setOnClickListener(backListener);

        // Only shows a toast; loading continues with or without a connection.
        checkNetwork();

        // Uses the same non-blank content filter that loadRelatedArticles applies to related
        // items.
        if (article != null) {
            if (!StringUtils.isBlank(article.content)) {
                videoList.add(article);
            }
        }

        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // An empty list is passed as null; data arrives later through updateData.
        adapter = new HLVideoAdapter(context, videoList.size() == 0 ? null : videoList);
        adapter.setChannelCode(channelCode);
        recycler.setAdapter(adapter);

        // Snapping makes the list settle on one item, which is what makes first == last true in
        // onScrolled.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycler);

        //======================================================================
        // 收藏/刷新文章详情/播放完成
        //======================================================================
        adapter.setListener(new HLVideoAdapter.VideoActionListener() {
            @Override
            public void onLikeClick(final ZXVideoDto article, final int position) {
                // The request direction comes from the local flag: a liked article sends "remove",
                // otherwise "add".
                String likeStatus = article.isUserLike ? "remove" : "add";
                ((HomeNewsApi) presenter).likeArticle(0, System.currentTimeMillis(), article.articleId, likeStatus, true, new DataCallback() {
                    @Override
                    public void onDataBack(int reqCode, Object data) {
                        // On success the flag flips and likeNum moves by one. Example: 10 and not
                        // liked becomes liked with 11, and only then is the toast shown.
                        article.isUserLike = !article.isUserLike;
                        if (article.isUserLike) {
                            ToastUtils.showToastWithFallback("已收藏,可至头条—我的收藏查看");
                        }
                        article.likeNum = article.isUserLike ? article.likeNum + 1 : article.likeNum - 1;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNoData(int reqCode, ResponseBase response) {
                        // On failure the flag and count stay as they were; the list is redrawn and
                        // the server message shown.
                        ToastUtils.showToastWithFallback(response.returnMsg);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onCommentDelete(ZXVideoDto article, final int position) {
                ((HomeNewsApi) presenter).getArticleDetail(0, article.articleId, channelCode, new DataCallback() {
                    @Override
                    public void onDataBack(int reqCode, Object data) {
                        if (data instanceof HLArtDetailResponse) {
                            HLArtDetailResponse response = (HLArtDetailResponse) data;
                            if (response.result != null) {
                                videoList.set(position, response.result);
                            }
                            adapter.updateData(videoList);
                        }
                    }

                    @Override
                    public void onNoData(int reqCode, ResponseBase response) {
                    }
                });
            }

            @Override
            public void onVideoComplete(int position) {
                // Auto-advance after a video ends. Example: with 3 items, position 2 is last and
                // nothing scrolls; position 1 scrolls to 2.
                if (videoList == null || videoList.size() == 0) return;
                if (position >= videoList.size() - 1) {
                    // 已经是最后一个了，不需要滚动
                    return;
                }
                recycler.smoothScrollToPosition(position + 1);
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 翻到新的一项时开始播放该项视频
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int first = linearLayoutManager.findFirstVisibleItemPosition();
                        int last = linearLayoutManager.findLastVisibleItemPosition();
                        lastVisiblePosition = last;

                        // Acts only when a single item fills the viewport and it differs from the
                        // playing one, so partial scrolls and repeat callbacks do nothing.
                        if (first == last) {
                            if (currentPosition != first) {
                                View itemPlay = layoutManager.findViewByPosition(first);
                                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemPlay);
                                if (holder instanceof HLVideoAdapter.VideoHolder) {
                                    HLVideoAdapter.VideoHolder videoHolder = (HLVideoAdapter.VideoHolder) holder;
                                    if (videoHolder.video_controller != null) {
                                        // Playback of the new item starts first, then the one-time
                                        // label tips or guide are checked for it.
                                        videoHolder.video_controller.startVideo();
                                        checkLabelTips(videoList.get(first));
                                        // Only a forward move cancels the pending article reward;
                                        // moving back leaves it scheduled.
                                        if (first > currentPosition) {
                                            // 下一个视频
                                            AppLogger.getInstance().logTrace("APP_Next_Video_Event");
                                            // 取消奖励任务
                                            cancelRewardTask();
                                        } else {
                                            // 上一个视频
                                            AppLogger.getInstance().logTrace("APP_Previous_Video_Event");
                                        }

                                        // 记录上一个视频播放了多长时间
                                        String articleId = videoList.get(currentPosition).articleId;
                                        // The first item is reported with the intent channel code
                                        // and every later item with the fixed "APP07".
                                        String ccode = currentPosition == 0 ? channelCode : "APP07";
                                        // Must run before startTime and currentPosition are reset,
                                        // so the duration and id belong to the item being left.
                                        recordPlayDuration(startTime, articleId, ccode);
                                        // 记录起始播放时间
                                        startTime = System.currentTimeMillis();

                                        currentPosition = first;
                                        // Keeps the adapter's idea of the playing item in step
                                        // with this activity.
                                        adapter.playPosition = currentPosition;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in this handler is caught and shown as a toast instead of
                    // propagating.
                    ToastUtils.showToast(e.toString());
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 上拉加载
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // 当前屏幕所看到的子项个数
                int visibleItemCount = layoutManager.getChildCount();
                // 当前RecyclerView的所有子项个数
                int totalItemCount = layoutManager.getItemCount();

                // Requires the idle state and the last adapter item to be visible. Example: with 6
                // items and lastVisiblePosition 5, related videos of item 5 are requested.
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition == totalItemCount - 1) { // 到底，上拉加载
                    // Also checks that videoList matches that index. Repeat requests for the same
                    // id are stopped inside loadRelatedArticles by lastExpandArticleId.
                    if (videoList.size() - 1 == lastVisiblePosition && hasMore) {
                        // 还有更多，加载相关视频
                        loadRelatedArticles(videoList.get(lastVisiblePosition).articleId);
                    } else if (videoList.size() - 1 == lastVisiblePosition && !hasMore) {
                        ToastUtils.showToastWithFallback("没有更多视频了");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The three requests run independently; none waits on another.
        loadArticle(articleId);
        loadLiveInfo();
        loadVideoAd();
    }

    /**
     * 延时发放健康金和奖励
     */
    void scheduleRewardTasks() {
        // The health-gold call fires 5 seconds after the article detail loads, and only if bonus
        // is "1".
        if ("1".equals(bonus)) {
            healthGoldTask = new Runnable() {
                @Override
                public void run() {
                    ((HomeNewsApi) presenter).completeTask(new DataCallback() {
                        @Override
                        public void onDataBack(int reqCode, Object data) {
                            ToastUtils.showToastWithFallback("获得健康金");
                        }

                        @Override
                        public void onNoData(int reqCode, ResponseBase response) {
                        }
                    });
                }
            };
            // Posting on the recycler runs the task on the main thread and lets removeCallbacks
            // cancel it with the same view.
            recycler.postDelayed(healthGoldTask, 5000);
        }

        if ("1".equals(carReward)) {
            rewardTask = new Runnable() {
                @Override
                public void run() {
                    ((HomeNewsApi) presenter).awardArticle(articleId, new DataCallback() {
                        @Override
                        public void onDataBack(int reqCode, Object data) {
                            ToastUtils.showToastWithFallback("已获得奖励");
                        }

                        @Override
                        public void onNoData(int reqCode, ResponseBase response) {

                        }
                    });
                }
            };
            // The award fires after 15 seconds for the intent article id, unless a forward page
            // change or onDestroy removes it first.
            recycler.postDelayed(rewardTask, 15 * 1000);
        }
    }

    void loadArticle(String articleId) {
        ((HomeNewsApi) presenter).getArticleDetail(0, articleId, channelCode, new DataCallback() {
            @Override
            public void onDataBack(int reqCode, Object data) {
                if (data instanceof HLArtDetailResponse) {
                    // 查询到文章
                    HLArtDetailResponse response = (HLArtDetailResponse) data;
                    // A null result returns here, so no rewards are scheduled and no related
                    // videos are requested on this path.
                    if (response.result == null) {
                        return;
                    }

                    scheduleRewardTasks();

                    // Drops the preloaded intent article so that only the server copy is kept,
                    // tagged with the current channel code.
                    videoList.clear();
                    response.result.channelCode = channelCode;

                    // An intent goodsCode replaces the first product, or becomes a one-item
                    // product list when the article has none.
                    if (!StringUtils.isBlank(goodsCode)) { // 不为空时需要重新定义商品
                        // ProductConfig is an inner class, so a throwaway ZXVideoDto is needed as
                        // its outer instance.
                        ZXVideoDto.ProductConfig productConfig = new ZXVideoDto().new ProductConfig();
                        productConfig.goodsCode = goodsCode;
                        productConfig.biz = biz;
                        if (response.result.products != null && response.result.products.size() != 0) {
                            response.result.products.set(0, productConfig);
                        } else {
                            ArrayList<ZXVideoDto.ProductConfig> products = new ArrayList<>();
                            products.add(productConfig);
                            response.result.products = products;
                        }
                    }

                    videoList.add(response.result);
                    adapter.updateData(videoList);
                    // Product lookups start only after the list holds the article; their final
                    // refresh redraws it again.
                    loadProductDetails();

                    // 记录已加载的文章ID
                    loadedArticleIds.add(articleId);

                    // 检查是否显示标签提示或者指导
                    checkLabelTips(response.result);
                    // 记录起始播放时间
                    startTime = System.currentTimeMillis();
                }
                // 查询相关视频
                loadRelatedArticles(HLVideoDetailActivity.this.articleId);
            }

            @Override
            public void onNoData(int reqCode, ResponseBase response) {
                // A failed detail load still tries the related list, so the screen can fill from
                // related videos alone.
                loadRelatedArticles(HLVideoDetailActivity.this.articleId);
            }
        });
    }

    void loadRelatedArticles(String articleId) {
        // Blank ids are ignored. The id is recorded before the request, so a failed call is not
        // retried for the same id.
        if (StringUtils.isBlank(articleId)) return;
        if (articleId.equals(lastExpandArticleId)) return; // 避免加载相同的文章
        lastExpandArticleId = articleId;
        ((HomeNewsApi) presenter).expandArticle(0, articleId, channelCode, 5, new DataCallback() {
            @Override
            public void onDataBack(int reqCode, Object data) {
                if (data instanceof HLExpandArtResponse) {
                    HLExpandArtResponse response = (HLExpandArtResponse) data;
                    // An empty or missing result ends paging for this screen.
                    if (response.result == null || response.result.size() == 0) {
                        hasMore = false;
                        return;
                    }
                    ArrayList<ZXVideoDto> list = new ArrayList<>();
                    for (ZXVideoDto video : response.result) {
                        // Skips blank-content and already-seen ids. Example: 5 results with 2
                        // known add 3 items and record their ids.
                        if (StringUtils.isBlank(video.content)) continue;
                        if (loadedArticleIds.contains(video.articleId)) continue;
                        list.add(video);
                        loadedArticleIds.add(video.articleId);
                    }
                    if (list.size() > 0) {
                        videoList.addAll(list);
                        adapter.updateData(videoList);
                        loadProductDetails();
                    } else {
                        // When every result was filtered out, paging also stops.
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onNoData(int reqCode, ResponseBase response) {
                ToastUtils.showToastWithFallback(response.returnMsg);
            }
        });
    }

    /**
     * Number of items handled in the current product-lookup round; compared with the list size to
     * trigger one refresh.
     */
    int loadedProductCount = 0;

    /**
     * 加载视频相对应的产品
     */
    void loadProductDetails() {
        // The count resets each round. Every item adds one, either at once (no product, or a
        // detail already fetched) or in its callback. Example: 4 items with 1 pending give 3 at
        // once, and the callback brings it to 4.
        loadedProductCount = 0;
        int size = videoList.size();
        for (int i = 0; i < size; i++) {
            final ZXVideoDto video = videoList.get(i);
            // Only the first configured product of each video is looked up.
            final ZXVideoDto.ProductConfig productConfig = video.products != null && video.products.size() > 0 ? video.products.get(0) : null;
            // 如果有多个,则取第一个
            if (productConfig != null && video.productDetail == null) { // 只查找一次
                ((HomeNewsApi) presenter).getProduct(video, productConfig.goodsCode, new DataCallback() {
                    @Override
                    public void onDataBack(int reqCode, Object data) {
                        loadedProductCount++;
                        if (data instanceof HlProductResponse) {
                            // A response of another type still counts toward the total but leaves
                            // productDetail null, so the next round tries again.
                            video.productDetail = ((HlProductResponse) data).result;
                        }
                        onProductDetailLoaded();
                    }

                    @Override
                    public void onNoData(int reqCode, ResponseBase response) {
                        loadedProductCount++;
                        onProductDetailLoaded();
                    }
                });
            } else {
                loadedProductCount++;
                onProductDetailLoaded();
            }
        }
    }

    /**
     * 单个产品信息加载完成,全部完成后刷新列表
     */
    void onProductDetailLoaded() {
        // Refreshes only when the count equals the list size at that moment.
        if (loadedProductCount == videoList.size()) {
            adapter.updateData(videoList);
        }
    }

    void checkLabelTips(ZXVideoDto video) {
        boolean hasShow = PreferenceCache.instance.getBoolean("LABEL_TIPS_HAS_SHOW", false);
        // Label tips are chosen when the video has labels and tips were never shown; otherwise the
        // guide path runs, which itself shows at most once.
        if (video != null && video.labelDTOList != null && video.labelDTOList.size() != 0 && !hasShow) {
            showLabelTips(video);
        } else {
            // 显示引导
            showGuide();
        }
    }

    /**
     * 显示指导图
     */
    void showGuide() {
        // The flag is stored as soon as the guide becomes visible, so it appears only once even if
        // the animation is interrupted.
        boolean hasShow = PreferenceCache.instance.getBoolean("GUIDE_HAS_SHOW", false);
        if (!hasShow) {
            layout_guide.setVisibility(View.VISIBLE);
            // 只显示一次
            PreferenceCache.instance.putBoolean("GUIDE_HAS_SHOW", Boolean.valueOf(true));
            // 播放动画
            guide_animation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Listeners are removed and the animation cancelled before the guide is
                    // hidden, so this end handler does not run again.
                    guide_animation.removeAllAnimatorListeners();
                    guide_animation.cancelAnimation();
                    // 隐藏引导
                    layout_guide.setVisibility(View.GONE);
                }
            });
            guide_animation.playAnimation();
        }
    }

    /**
     * 显示标签提示
     */
    void showLabelTips(ZXVideoDto video) {
        // 显示过了就不会重复显示
        boolean hasShow = PreferenceCache.instance.getBoolean("LABEL_TIPS_HAS_SHOW", false);
        // The stored flag is checked again here because callers may reach this method directly.
        if (!hasShow) {
            // 只显示一次
            PreferenceCache.instance.putBoolean("LABEL_TIPS_HAS_SHOW", Boolean.valueOf(true));

            layout_label_click_tips.setVisibility(View.VISIBLE);
            recycler_labels_tips.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Shows at most the first three labels. Example: 5 labels show indices 0 to 2.
            HlArtDetailTagAdapter labelAdapter = new HlArtDetailTagAdapter(context,
                    video.labelDTOList.size() <= 3 ? video.labelDTOList : video.labelDTOList.subList(0, 3));
            recycler_labels_tips.setAdapter(labelAdapter);
            // Turns off touch-mode focus on the tips list.
            recycler_labels_tips.setFocusableInTouchMode(false);

            // Tapping the tips shows the guide and hides the tips, so a first labelled video shows
            // the tips first and then the guide.
            layout_label_click_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showGuide();
                    layout_label_click_tips.setVisibility(View.GONE);
                }
            });
        } else {
            // Tips already shown are kept hidden.
            layout_label_click_tips.setVisibility(View.GONE);
        }
    }

    void checkNetwork() {
        // A connection that is not Wi-Fi gives a data-usage warning; no connection gives a
        // separate toast.
        if (NetworkUtils.isNetworkConnected()) {
            if (!NetworkUtils.isWifiConnected(context)) {
                ToastUtils.showToastWithFallback("非WiFi环境,请注意流量消耗");
            }
        } else {
            ToastUtils.showToastWithFallback("无网络，请检查网络连接");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused through the static controller; guide listeners are removed and its
        // animation cancelled.
        HLVideoController.onPause();
        guide_animation.removeAllAnimatorListeners();
        guide_animation.cancelAnimation();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Resumes playback through the same static controller that was paused in onPause.
        HLVideoController.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players, then removes both delayed tasks and stops the live badge
        // animation.
        HLVideoController.releaseAllVideos();
        AppLogger.getInstance().logTrace("APP_Stop_Video_Event");
        if (recycler != null && healthGoldTask != null) {
            recycler.removeCallbacks(healthGoldTask);
        }

        // The reward task is removed through the same helper used on forward page changes.
        cancelRewardTask();
        live_animation.cancelAnimation();
    }

    void cancelRewardTask() {
        // The null checks let this run safely both before any task exists and after one was
        // already cancelled.
        if (recycler != null && rewardTask != null) {
            recycler.removeCallbacks(rewardTask);
            rewardTask = null;
        }
    }

    /**
     * 记录播放时长
     */
    void recordPlayDuration(long startTime, String articleId, String ccode) {
        // Blank ids are not reported.
        if (StringUtils.isBlank(articleId)) return;
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - startTime;
        // A negative interval, such as after the clock moved back, is dropped.
        if (interval < 0) return;
        // Whole seconds, truncated: 12,900 ms gives 12. The range sent is 0 to that value, signed
        // together with the same currentTime.
        long duration = interval / 1000; // 获取秒
        long start = 0, end = duration;

        String sign = ((HomeNewsApi) presenter).signArticleRange(articleId, start, end, ccode, currentTime);
        RecordPlayBizContent content = new RecordPlayBizContent();
        content.articleId = articleId;
        content.ccode = ccode;
        content.startTime = start;
        // The callback is null, so the result of the report is not handled.
        content.endTime = end;
        ((HomeNewsApi) presenter).recordPlay(0, currentTime, sign, content, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // 直播逻辑
    //////////////////////////////////////////////////////////////////////////

    void loadLiveInfo() {
        ((HomeNewsApi) presenter).getLiveInfo(0, new DataCallback() {
            @Override
            public void onDataBack(int reqCode, Object data) {
                showLiveInfo(data);
            }

            @Override
            public void onNoData(int reqCode, ResponseBase response) {
            }
        });
    }

    void showLiveInfo(Object data) {
        if (data instanceof HlLiveResponse) {
            HlLiveResponse liveResponse = (HlLiveResponse) data;
            // The badge shows only while a live is running; INVISIBLE hides it and keeps its
            // layout space.
            if (liveResponse.result != null && liveResponse.result.isLiving) {
                layout_live.setVisibility(View.VISIBLE);
                live_animation.playAnimation();
                tv_live_num.setText("人气" + StringUtils.formatCount(liveResponse.result.pvNum));
                // The listener captures this response, so a tap opens the URL fetched at load
                // time.
                layout_live.setOnClickListener(v -> openLiveRoom(liveResponse, v));
            } else {
                layout_live.setVisibility(View.INVISIBLE);
            }
        } else {
            layout_live.setVisibility(View.INVISIBLE);
        }
    }

    private void openLiveRoom(HlLiveResponse liveResponse, View v) {
        // Opens the live room by passing its URL to the app router.
        new AppRouter().navigate(context, liveResponse.result.url);
    }

    //////////////////////////////////////////////////////////////////////////
    // 视频广告
    //////////////////////////////////////////////////////////////////////////

    void loadVideoAd() {
        CmsRequestService service = new CmsRequestService();
        // Queries the CMS resource with the fixed code and parses it as HlVideoAdResponse.
        service.queryResource(0, "ZATTXQBBJ", HlVideoAdResponse.class, new DataCallback() {
            @Override
            public void onDataBack(int reqCode, Object data) {
                onVideoAdLoaded(data);
            }

            @Override
            public void onNoData(int reqCode, ResponseBase response) {
            }
        });
    }

    void onVideoAdLoaded(Object data) {
        if (data instanceof HlVideoAdResponse) {
            HlVideoAdResponse response = (HlVideoAdResponse) data;
            if (response.data == null || response.data.size() == 0) return;
            HlVideoAdResponse.HlVideoAdInfo targetInfo = null;
            // Takes the first entry with channel "1" and onoff "on"; the rest are ignored.
            for (HlVideoAdResponse.HlVideoAdInfo info : response.data) {
                // 取第一个启用的配置
                if ("1".equals(info.channel) && "on".equals(info.onoff)) {
                    targetInfo = info;
                    break;
                }
            }
            if (targetInfo != null) {
                // 更新视频广告
                if (adapter != null) {
                    adapter.setAdInfo(targetInfo);
                    // The ad is stored on the adapter in all cases; a redraw happens only when
                    // there are items to show it on.
                    if (videoList != null && videoList.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the shared video controller reports that it handled the press, the activity stays
        // open.
        if (HLVideoController.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_hl_video_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Performance tracing starts before the base onCreate and ends after it, bracketing
        // creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then passes it to the base class unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart is bracketed by tracing calls around the base onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the app state monitor before the base onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop to the app state monitor before the base onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
