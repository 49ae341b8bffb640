/*
 * Shows a home-page banner area in one of two modes, chosen by the data it is given: a single
 * promotion image (animated when a GIF URL is present) with a secondary auto-scrolling pager, or
 * an auto-scrolling pager of common banners whose current page tints a color strip and reports a
 * color to a listener. Data comes first from a local cache or a built-in default at construction,
 * then from the network through fetchBanners, which rebinds and rewrites the same cache key.
 * bindBanners holds the shared state (current items, mode flag, pager listener) that the lifecycle
 * callbacks and bus events read to start or stop scrolling. Bus subscriptions live only while the
 * view is attached to a window.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.za.tracking.StatsManager;
import com.minofen.base.LifecycleListener;
import com.minofen.base.events.RxBus;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeBannerResponse;
import com.minofen.insurance.provider.HomePageProvider;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;
import com.minofen.user.manager.LoginManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeBannerComponent extends LinearLayout implements LifecycleListener {
    @BindView(R.id.common_banner_ll)
    View commonBannerContainer;
    @BindView(R.id.promotion_banner_ll)
    View promotionBannerContainer;
    @BindView(R.id.promotion_banner_list)
    View promotionSecondBannerContainer;
    @BindView(R.id.promotion_banner_infinite)
    InfiniteViewPager promotionBannerViewPager;
    @BindView(R.id.common_banner_infinite)
    InfiniteViewPager commonnBannerViewPager;
    @BindView(R.id.promotion_animation_drawee)
    SimpleDraweeView promotionDrawee;
    @BindView(R.id.promotion_banner_indicator)
    SquarenessCirclePageIndicator promotionBannerIndicator;
    @BindView(R.id.common_banner_indicator)
    SquarenessCirclePageIndicator commonnBannerIndicator;
    @BindView(R.id.common_ratio_ll)
    AspectRatioFrameLayout commonnRatioLayout;
    @BindView(R.id.promotion_ratio_ll)
    AspectRatioFrameLayout promotionRatioLayout;
    @BindView(R.id.common_banner_color)
    View commonnBannerColor;
    BannerPagerAdapter promotionAdapter;
    BannerPagerAdapter commonAdapter;
    /**
     * First entry of the result's promotion list, or null; a non-null value is what selects
     * promotion mode in bindBanners.
     */
    HomeBannerResponse.HomeBannerItem promotionBanner;
    List<HomeBannerResponse.HomeBannerItem> promotionBannerList;
    List<HomeBannerResponse.HomeBannerItem> commonBannerList;
    /**
     * Records which pager bindBanners last started, so startAutoScroll resumes only the visible
     * one.
     */
    private boolean promotionShown = false;
    enum BannerType {
        CommonBanner,
        PromotionBanner
    }
    BannerMarkListener markListener;
    /**
     * Set in onAttachedToWindow and disposed in onDetachedFromWindow.
     */
    Disposable refreshSubscription;
    Disposable reloadSubscription;

    public HomeBannerComponent(Context context, BannerMarkListener listener) {
        super(context);
        markListener = listener;
        // Views and adapters must exist before the cached data is bound, since bindBanners touches
        // both.
        initViews();
        loadCachedBanners();
    }

    void loadCachedBanners() {
        // The same key that fetchBanners writes, so the last network result is shown at once on
        // the next construction.
        HomeBannerResponse.HomeBannerResult cachedBanners = CacheUtils.getObject("Cache_Key_Home_Banner", HomeBannerResponse.HomeBannerResult.class);
        if (cachedBanners == null) {
            cachedBanners = createDefaultBanners();
        }
        bindBanners(cachedBanners);
    }

    void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.home_banner_component_layout, this);
        // Fills the @BindView fields; every later view access depends on this having run.
        ButterKnife.bind(this);
        // Stays hidden until bindBanners receives a non-null result.
        setVisibility(View.GONE);

        // Width is fixed and height follows the ratio: a 1080 px wide common banner gets about
        // 1080 / 4.167 ≈ 259 px of height, a promotion banner about 1080 / 5.136 ≈ 210 px.
        commonnRatioLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        commonnRatioLayout.setAspectRatio(4.167f);

        promotionRatioLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        promotionRatioLayout.setAspectRatio(5.136f);

        promotionAdapter = new BannerPagerAdapter(BannerType.PromotionBanner);
        promotionBannerViewPager.setAdapter(promotionAdapter);
        // Each indicator is attached after its pager has an adapter.
        promotionBannerIndicator.setViewPager(promotionBannerViewPager);

        commonAdapter = new BannerPagerAdapter(BannerType.CommonBanner);
        commonnBannerViewPager.setAdapter(commonAdapter);
        commonnBannerIndicator.setViewPager(commonnBannerViewPager);
    }

    /**
     * Tints the color strip from the common item at the given index and reports the hex to the
     * listener. Example: markInfo {"homeBannerRgb":"#16cabb"} gives hex "#16cabb" and that color;
     * null or unparseable markInfo leaves hex null, parseColor throws and the strip falls back to
     * white. An index outside the list only reports null and leaves the strip as it was.
     */
    private void applyBannerColor(int index) {
        String hex = null;
        int color = Color.WHITE;
        if (commonBannerList != null && index >= 0 && index < commonBannerList.size()) {
            HomeBannerResponse.HomeBannerItem info = commonBannerList.get(index);
            try {
                hex = extractMarkColor(info.markInfo);;
                color = Color.parseColor(hex);
            } catch (Throwable ignored) { }
            commonnBannerColor.setBackgroundColor(color);
            notifyMarkInfo(hex);
        } else {
            notifyMarkInfo(null);
        }
    }

    private void notifyMarkInfo(String hex) {
        if (markListener != null) {
            markListener.onMarkInfoChanged(hex);
        }
    }

    /**
     * Requests banners in the background; a HomeBannerResponse result is both shown and cached,
     * any other payload is ignored.
     */
    void fetchBanners() {
        HomePageProvider homePageProvider = new HomePageProvider();
        homePageProvider.loadBanners(new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object o) {
                if (o instanceof HomeBannerResponse) {
                    HomeBannerResponse response = (HomeBannerResponse) o;
                    HomeBannerResponse.HomeBannerResult banners = response.result;
                    bindBanners(banners);
                    CacheUtils.putObject("Cache_Key_Home_Banner", banners);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }

    /**
     * A null result hides the whole component. Otherwise it stores the three lists and switches to
     * promotion or common mode, so only one container and one scrolling pager are active at a
     * time.
     */
    public void bindBanners(HomeBannerResponse.HomeBannerResult banners) {
        if (banners == null ) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        promotionBanner = banners.promotionBanner == null || banners.promotionBanner.isEmpty() ? null : banners.promotionBanner.get(0);
        promotionBannerList = banners.promotionBannerList;
        commonBannerList = banners.commonBannerList;

        // Removed on every bind so repeated binds never stack duplicate listeners; it is re-added
        // only in common mode, where page changes drive the strip color.
        commonnBannerViewPager.removeOnPageChangeListener(pageChangeListener);
        if (promotionBanner != null) {
            promotionShown = true;
            commonBannerContainer.setVisibility(View.GONE);
            promotionBannerContainer.setVisibility(View.VISIBLE);
            promotionDrawee.setVisibility(View.VISIBLE);
            // The secondary pager row is hidden when the promotion list is null or empty.
            if (promotionBannerList == null || promotionBannerList.size() == 0) {
                promotionSecondBannerContainer.setVisibility(View.GONE);
            } else {
                promotionSecondBannerContainer.setVisibility(View.VISIBLE);
            }

            // In promotion mode the listener gets the promotion item's color instead of a per-page
            // color.
            notifyMarkInfo(extractMarkColor(promotionBanner.markInfo));

            // The content description doubles as a record of which GIF URL the drawee currently
            // shows.
            CharSequence desc = promotionDrawee.getContentDescription();
            String uriText = promotionBanner.imageUrl;
            String gifText = promotionBanner.gifImageUrl;

            promotionDrawee.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so a later bind changes the target without
                    // resetting the listener. "1" routes through the login flow, anything else
                    // navigates directly; either way a custom event carrying the material id is
                    // uploaded.
                    if (promotionBanner != null) {
                        if ("1".equals(promotionBanner.isNeedLogin)) {
                            LoginManager.launchRoute(getContext(), promotionBanner.gotoUrl, null, null);
                        } else {
                            new Router().navigate(getContext(), promotionBanner.gotoUrl);
                        }
                        // 上报埋点
                        StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + promotionBanner.materialId);
                    }
                }
            });

            // Skips rebuilding the controller when both URLs are empty or the same GIF is already
            // set, so rebinding identical data does not restart the animation.
            if ((TextUtils.isEmpty(uriText) && TextUtils.isEmpty(gifText)) ||
                    (!TextUtils.isEmpty(desc) && desc.equals(gifText))) {
                ; // do nothing
            } else {
                // Recorded before loading; the failure callbacks clear it so the next bind retries
                // the load.
                promotionDrawee.setContentDescription(gifText);
                // The static image serves as the low-resolution placeholder until the GIF arrives
                // and autoplays.
                ImageRequest lowResRequest = ImageRequest.fromUri(uriText);
                ImageRequest hiResRequest = ImageRequest.fromUri(gifText);

                AbstractDraweeController simpleDraweeController = Fresco.newDraweeControllerBuilder()
                        .setLowResImageRequest(lowResRequest)
                        .setImageRequest(hiResRequest)
                        .setAutoPlayAnimations(true)
                        .setControllerListener(new ControllerListener() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {

                            }

                            @Override
                            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                                onFinalImage(id, (ImageInfo)imageInfo, animatable);
                            }

                            void onFinalImage(String id, ImageInfo imageInfo, Animatable anim) {

                            }

                            @Override
                            public void onIntermediateImageSet(String id, Object imageInfo) {
                                onIntermediateImage(id, (ImageInfo)imageInfo);
                            }

                            void onIntermediateImage(String id, ImageInfo imageInfo) {

                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {
                                promotionDrawee.setContentDescription(null);
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                promotionDrawee.setContentDescription(null);
                            }

                            @Override
                            public void onRelease(String id) {

                            }
                        })
                        .build();
                promotionDrawee.setController(simpleDraweeController);
            }

            // The secondary list is loaded even when null; setItems turns that into an empty list.
            promotionAdapter.setItems(promotionBannerList);

            promotionBannerViewPager.startAutoScroll();
            commonnBannerViewPager.stopAutoScroll();

        } else {
            promotionShown = false;
            promotionBannerContainer.setVisibility(View.GONE);

            if (commonBannerList == null || commonBannerList.size() == 0) {
                commonBannerContainer.setVisibility(View.GONE);
            } else {
                commonBannerContainer.setVisibility(View.VISIBLE);
            }

            commonnBannerViewPager.addOnPageChangeListener(pageChangeListener);

            commonAdapter.setItems(commonBannerList);

            commonnBannerViewPager.startAutoScroll();
            promotionBannerViewPager.stopAutoScroll();

            // Colors the strip for whatever page the pager is on, since no page-selected event
            // fires for it.
            applyBannerColor(commonnBannerViewPager.getCurrentItem());
        }
    }

    /**
     * Keeps the color strip and listener in step with the common pager; registered only in common
     * mode.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            applyBannerColor(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Feeds one banner list to an InfiniteViewPager, inflating the promotion or common item layout
     * according to the type fixed at construction.
     */
    class BannerPagerAdapter extends InfinitePagerAdapter {
        private List<HomeBannerResponse.HomeBannerItem> items;
        private BannerType bannerType;

        public BannerPagerAdapter(BannerType type) {
            bannerType = type;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and recreate every page after
            // notifyDataSetChanged, so new items replace old pages instead of being ignored.
            return POSITION_NONE;
        }

        @Override
        public int getRealCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            View convertView1;
            if (bannerType == BannerType.PromotionBanner) {
                convertView1  = LayoutInflater.from(getContext()).inflate(R.layout.home_promotion_banner_layout, container, false);
            } else {
                convertView1  = LayoutInflater.from(getContext()).inflate(R.layout.home_common_banner_layout, container, false);
            }

            SimpleDraweeView drawee = convertView1.findViewById(R.id.simepleView);
            final HomeBannerResponse.HomeBannerItem item = items.get(position);
            ImageLoader.display(drawee, item.imageUrl);

            drawee.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        if ("1".equals(item.isNeedLogin)) {
                            LoginManager.launchRoute(getContext(), item.gotoUrl, null, null);
                        } else {
                            new Router().navigate(getContext(), item.gotoUrl);
                        }
                        // 上报埋点
                        StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + item.materialId);
                    }
                }
            });
            return convertView1;
        }

        /**
         * Copies into an adapter-owned list, so later changes to the caller's list do not reach
         * the pager; null leaves the adapter empty with a count of 0.
         */
        public void setItems(List<HomeBannerResponse.HomeBannerItem> items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }

            if (items != null) {
                this.items.addAll(items);
            }

            notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate() {

    }

    /**
     * Starts a network reload whatever the argument is.
     */
    public void setRefreshing(boolean repeat) {
        fetchBanners();
    }

    /**
     * Restarts only the pager of the current mode; the hidden one stays stopped.
     */
    private void startAutoScroll() {
        if (promotionShown) {
            promotionBannerViewPager.startAutoScroll();
        } else {
            commonnBannerViewPager.startAutoScroll();
        }
    }

    private void stopAutoScroll() {
        promotionBannerViewPager.stopAutoScroll();
        commonnBannerViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        startAutoScroll();
    }

    /**
     * Stops both pagers, since which one is running depends on the mode.
     */
    @Override
    public void onPause() {
        promotionBannerViewPager.stopAutoScroll();
        commonnBannerViewPager.stopAutoScroll();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        promotionBannerViewPager.release();
        commonnBannerViewPager.release();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    /**
     * Posting this on RxBus restarts auto-scrolling of the current mode's pager.
     */
    public static class BannerRefreshEvent {

    }

    /**
     * Posting this on RxBus stops both pagers.
     */
    public static class BannerReloadEvent {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Events are moved to the main thread because the handlers touch the pagers.
        refreshSubscription = RxBus.getInstance().toObservable(BannerRefreshEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BannerRefreshEvent>() {
                @Override
                public void accept(BannerRefreshEvent mainActivityRefreshEvent) throws Exception {
                    startAutoScroll();
                }
            });

        reloadSubscription = RxBus.getInstance().toObservable(BannerReloadEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BannerReloadEvent>() {
                @Override
                public void accept(BannerReloadEvent mainActivityReloadEvent) throws Exception {
                    stopAutoScroll();
                }
            });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }

        if (reloadSubscription != null && !reloadSubscription.isDisposed()) {
            reloadSubscription.dispose();
        }
    }

    /**
     * Fallback when no cache exists: a single common banner with a bundled image, a fixed link and
     * a mark color in the same JSON form extractMarkColor reads.
     */
    HomeBannerResponse.HomeBannerResult createDefaultBanners() {
        HomeBannerResponse.HomeBannerResult result = new HomeBannerResponse.HomeBannerResult();
        List<HomeBannerResponse.HomeBannerItem> common = new ArrayList<>();
        HomeBannerResponse.HomeBannerItem item = new HomeBannerResponse.HomeBannerItem();
        item.imageUrl = ImageLoader.resourceUri(R.drawable.home_banner_preload).toString();
        item.gotoUrl = "https://promo.example/p/83311360?abt=190321&bizOrigin=2019zunxiang1904067";
        item.markInfo = "{\"homeBannerRgb\":\"#16cabb\"}";
        common.add(item);
        result.commonBannerList = common;
        return result;
    }

    /**
     * Returns the "homeBannerRgb" value of the JSON text, or null when the text is null or
     * malformed, the key is missing or the value is not a string, since every such exception is
     * swallowed.
     */
    String extractMarkColor(String markInfo) {
        String hex = null;
        try {
            JSONObject json = new JSONObject(markInfo);
            hex = (String) json.get("homeBannerRgb");
        } catch (Throwable ignored) { }
        return hex;
    }

    /**
     * Receives the banner's hex color string, or null when none is available; called on every bind
     * and on each common page change.
     */
    public interface BannerMarkListener {
        void onMarkInfoChanged(String hex);
    }
}
