/*
 * Shows an auto-playing carousel of home-page banner items and reports a background color for the
 * current item to a registered listener. setItems hands the list to the inner adapter. The adapter
 * inflates each page and loads a static or animated image. For items whose serviceCode is
 * "yiqingdongtai" and whose extraInfo is non-empty, it also fills a title image, a scrolling
 * number and up to three cover thumbnails. Those figures come from two loads started by
 * onVisibilityChanged and kept in epidemicCover and epidemicInfo, and pages read them only when
 * bound or selected. Auto-play starts on setItems, onResume and one bus event type, stops on
 * onPause and another, and most methods first let the patch proxy take over the call.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.LifecycleListener;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.EpidemicCoverResponse;
import com.minofen.insurance.homepage.data.EpidemicInfoResponse;
import com.minofen.insurance.homepage.data.HomeBannerResponse;
import com.minofen.insurance.homepage.widget.MultiScrollNumber;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;
import com.minofen.user.manager.LoginManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class HomePromotionBannerComponent extends RelativeLayout implements LifecycleListener {

    /**
     * Hook read by the patch checks at the top of the methods below; when a check reports the call
     * as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.banner_ll)
    AspectRatioFrameLayout ratioLL;
    @BindView(R.id.view_pager)
    InfiniteViewPager viewPager;
    @BindView(R.id.page_indicator)
    SquarenessCirclePageIndicator pageIndicator;
    /**
     * Banner list as last passed to setItems, indexed by page position; it stays null until the
     * first non-empty setItems, and the adapter keeps its own copy.
     */
    List<HomeBannerResponse.HomeBannerItem> items;
    BannerPagerAdapter pagerAdapter;
    /**
     * Created in onAttachedToWindow and disposed in onDetachedFromWindow: epidemicSubscription
     * starts auto-play on EmptyHomeComponent events, bannerSubscription stops it on
     * PlaceholderHomeComponent events.
     */
    Disposable bannerSubscription;
    Disposable epidemicSubscription;
    BackgroundChangeListener backgroundListener;
    /**
     * Latest results of the two loads started by onVisibilityChanged; a failed load keeps the
     * previous value, and nothing is pushed to pages when a result arrives.
     */
    private EpidemicCoverResponse epidemicCover;
    private EpidemicInfoResponse epidemicInfo;
    /**
     * Registered only while the list is non-empty (see setItems). On each selection it reports the
     * item's background color and, for a "yiqingdongtai" item, rebinds the scrolling number on the
     * page the adapter last marked primary.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3773,
                    new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            updateItemAt(position);
            // Guards the index into items before it is dereferenced here; updateItemAt above does
            // its own range check.
            if (position >= 0 && position < items.size()) {
                HomeBannerResponse.HomeBannerItem item = items.get(position);
                if (item != null && "yiqingdongtai".equalsIgnoreCase(
                        item.serviceCode) && !TextUtils.isEmpty(item.extraInfo)) {
                    // This is the view from the adapter's most recent setPrimaryItem call; it is
                    // null until the pager first makes that call.
                    View currentView = pagerAdapter.getCurrentView();
                    if (currentView != null) {
                        MultiScrollNumber scrollNumber = currentView.findViewById(R.id.scroll_number);
                        TextView descText = currentView.findViewById(R.id.desc_text);
                        // Rebinding on selection lets figures that arrived after the page was
                        // built show up once the page is displayed again.
                        bindEpidemicInfo(descText, scrollNumber);
                    }
                }
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public HomePromotionBannerComponent(Context context) {
        this(context, null);
    }


    public HomePromotionBannerComponent(Context context,
                                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs once per instance, before any setItems call
     * can reach the pager.
     */
    public HomePromotionBannerComponent(Context context,
                                        AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setBackGroundChangeListener(BackgroundChangeListener listener) {
        backgroundListener = listener;
    }

    /**
     * The component starts hidden until setItems gets a non-empty list. The layout must be
     * inflated into this view before ButterKnife.bind finds ratioLL, viewPager and pageIndicator
     * in it, and the indicator is attached only after the pager has its adapter.
     */
    void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3752, new Class[]{},
                void.class).isSupported) {
            return;
        }
        this.setVisibility(GONE);
        inflate(getContext(), R.layout.home_promotion_banner_component_layout, this);
        ButterKnife.bind(this);
        // Width stays as measured and height is derived from the 2.533 ratio, so a banner 1080
        // pixels wide is about 426 pixels tall.
        ratioLL.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        ratioLL.setAspectRatio(2.533f);
        pagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * Subscriptions are tied to attachment so a detached banner stops reacting to bus events;
     * delivery is moved to the main thread because the handlers drive the pager.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3753, new Class[]{},
                void.class).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        epidemicSubscription = RxBus.getInstance().observe(EmptyHomeComponent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onStartEvent(event);
                });

        bannerSubscription = RxBus.getInstance().observe(PlaceholderHomeComponent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onStopEvent(event);
                });
    }

    /**
     * Bus handler: each EmptyHomeComponent event restarts auto-play.
     */
    private void onStartEvent(EmptyHomeComponent event) throws Exception {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3772,
                new Class[]{EmptyHomeComponent.class}, void.class).isSupported) {
            return;
        }
        startAutoPlay();
    }

    /**
     * Bus handler: each PlaceholderHomeComponent event stops auto-play.
     */
    private void onStopEvent(PlaceholderHomeComponent event) throws Exception {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3771,
                new Class[]{PlaceholderHomeComponent.class}, void.class).isSupported) {
            return;
        }
        stopAutoPlay();
    }

    /**
     * The isDisposed checks make a repeated detach harmless, and the next attach creates a fresh
     * pair of subscriptions.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3754, new Class[]{},
                void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (epidemicSubscription != null && !epidemicSubscription.isDisposed()) {
            epidemicSubscription.dispose();
        }
        if (bannerSubscription != null && !bannerSubscription.isDisposed()) {
            bannerSubscription.dispose();
        }
    }

    /**
     * The page listener is removed first so the add below never registers it twice across calls,
     * and so an empty list leaves no listener reading old items. A null or empty list hides the
     * component and reports "#12C287". Otherwise the list is stored, the adapter rebuilt and
     * auto-play started. updateItemAt then reports the color of the page already selected, since
     * onPageSelected does not fire for it.
     */
    public void setItems(List<HomeBannerResponse.HomeBannerItem> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this, changeQuickRedirect, false, 3755,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);

        if (newItems == null || newItems.size() == 0) {
            setVisibility(GONE);
            notifyBackgroundChanged("#12C287");
        } else {
            setVisibility(VISIBLE);
            items = newItems;
            viewPager.addOnPageChangeListener(pageChangeListener);
            pagerAdapter.updateItems(items);
            startAutoPlay();
            updateItemAt(viewPager.getCurrentItem());
        }
    }

    /**
     * Maps a position to its item, or to null when items is unset or the position is out of range;
     * for example position 3 with a three-item list gives null, and the listener then receives
     * null.
     */
    private void updateItemAt(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3756, new Class[]{int.class},
                void.class).isSupported) {
            return;
        }
        HomeBannerResponse.HomeBannerItem item = items != null && position >= 0 && position < items.size() ?
                items.get(position) : null;
        applyMarkInfo(item);
    }

    /**
     * A null item makes the markInfo read throw inside the try; the exception is swallowed, so the
     * listener receives null instead of the call failing.
     */
    private void applyMarkInfo(HomeBannerResponse.HomeBannerItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3757,
                new Class[]{HomeBannerResponse.HomeBannerItem.class}, void.class).isSupported) {
            return;
        }
        String rgb = null;
        try {
            rgb = parseBannerRgb(item.markInfo);
        } catch (Throwable e) {

        }
        notifyBackgroundChanged(rgb);
    }

    /**
     * The single path to the listener; it does nothing until setBackGroundChangeListener has been
     * called.
     */
    private void notifyBackgroundChanged(String rgb) {
        if (PatchProxy.proxy(new Object[]{rgb}, this, changeQuickRedirect, false, 3758, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (backgroundListener != null) {
            backgroundListener.onBackgroundChanged(rgb);
        }
    }

    /**
     * Returns the "homeBannerRgb" value from the JSON text, so {"homeBannerRgb":"#FF8800"} gives
     * "#FF8800". Unparsable text, a missing key or a non-string value that fails the cast each end
     * in the catch and return null.
     */
    String parseBannerRgb(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3759,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String rgb = null;
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(json);
            rgb = (String) object.get("homeBannerRgb");
        } catch (Throwable e) {

        }
        return rgb;
    }

    /**
     * Both loads start only when the argument is false; their results are stored for later binding
     * and are not applied to any page here.
     */
    public void onVisibilityChanged(boolean visibilityChanged) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibilityChanged ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 3760, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (!visibilityChanged) {
            loadEpidemicCover();
            loadEpidemicInfo();
        }
    }

    /**
     * The response is kept only when it is an EpidemicInfoResponse; onNoData ignores errors, so
     * the last good value stays in place.
     */
    private void loadEpidemicInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3761, new Class[]{},
                void.class).isSupported) {
            return;
        }
        new HomeProvider().getEpidemicInfo(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int what, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), data}, this, changeQuickRedirect, false, 3774,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                if (data instanceof EpidemicInfoResponse) {
                    epidemicInfo = (EpidemicInfoResponse) data;
                }
            }

            @Override
            public void onNoData(int what, ResponseBase errorRsp) {

            }
        });
    }

    /**
     * Same pattern as loadEpidemicInfo, filling epidemicCover instead.
     */
    private void loadEpidemicCover() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3762, new Class[]{},
                void.class).isSupported) {
            return;
        }
        new HomeProvider().getEpidemicCover(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int what, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), data}, this, changeQuickRedirect, false, 3775,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                if (data instanceof EpidemicCoverResponse) {
                    epidemicCover = (EpidemicCoverResponse) data;
                }
            }

            @Override
            public void onNoData(int what, ResponseBase errorRsp) {

            }
        });
    }

    /**
     * Nothing is bound until the cover load has delivered, so a page built earlier shows no
     * thumbnails until the adapter builds it again.
     */
    private void setEpidemicCover(View coverView) {
        if (PatchProxy.proxy(new Object[]{coverView}, this, changeQuickRedirect, false, 3763,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (epidemicCover != null) {
            bindEpidemicCover(coverView, epidemicCover.result);
        }
    }

    /**
     * Fills up to three thumbnail slots from the first three articles. Further articles are
     * ignored, and slots past the list size are not touched; for example, a two-article list
     * changes only slots 0 and 1.
     */
    private void bindEpidemicCover(View coverView, EpidemicCoverResponse.EpidemicCoverResult result) {
        if (PatchProxy.proxy(new Object[]{coverView, result}, this, changeQuickRedirect, false, 3764,
                new Class[]{View.class, EpidemicCoverResponse.EpidemicCoverResult.class}, void.class).isSupported) {
            return;
        }
        View[] borders = new View[3];
        borders[0] = coverView.findViewById(R.id.drawee_border_one);
        borders[1] = coverView.findViewById(R.id.drawee_border_two);
        borders[2] = coverView.findViewById(R.id.drawee_border_three);

        SimpleDraweeView[] videos = new SimpleDraweeView[3];
        videos[0] = coverView.findViewById(R.id.drawee_video_one);
        videos[1] = coverView.findViewById(R.id.drawee_video_two);
        videos[2] = coverView.findViewById(R.id.drawee_video_three);

        if (result == null || result.articleList == null) {
            return;
        }
        List<EpidemicCoverResponse.EpidemicCoverArticle> list = result.articleList;
        for (int i = 0; i < 3; i++) {
            if (list.size() >= i + 1) {
                EpidemicCoverResponse.EpidemicCoverArticle article = list.get(i);
                // Each processed slot is hidden first and shown again only when its article has a
                // cover URL, so a null article or an empty URL leaves that slot hidden.
                borders[i].setVisibility(View.GONE);
                if (article == null || TextUtils.isEmpty(article.verticalVideoCover)) {
                    continue;
                } else {
                    borders[i].setVisibility(View.VISIBLE);
                }
                ImageLoader.display(videos[i], article.verticalVideoCover);
            }
        }
    }

    /**
     * Hides the description first, and both views become visible only when a positive count is
     * found. Today's chinaAdd count is used when it is marked updated and above zero; otherwise
     * yesterday's count is used when it is above zero. The count is cast to int for display. With
     * neither, the description stays hidden and the number view keeps its current visibility.
     */
    private void bindEpidemicInfo(TextView descText, MultiScrollNumber scrollView) {
        if (PatchProxy.proxy(new Object[]{descText, scrollView}, this, changeQuickRedirect, false, 3765,
                new Class[]{TextView.class, MultiScrollNumber.class}, void.class).isSupported) {
            return;
        }
        descText.setVisibility(GONE);
        if (epidemicInfo != null) {
            EpidemicInfoResponse.EpidemicInfoResult result = epidemicInfo.result;
            if (result != null) {
                EpidemicInfoResponse.EpidemicItem china = result.chinaAdd;
                if (china != null && china.isUpdated && china.confirm > 0) {
                    scrollView.setVisibility(VISIBLE);
                    descText.setVisibility(VISIBLE);
                    scrollView.setNumber((int) china.confirm);
                } else {
                    // fall back to yesterday's figure when today's has not been published
                    EpidemicInfoResponse.EpidemicItem yestArdayChina = result.chinaYesterdayAdd;
                    if (yestArdayChina != null && yestArdayChina.confirm > 0) {
                        scrollView.setVisibility(VISIBLE);
                        descText.setVisibility(VISIBLE);
                        scrollView.setNumber((int) yestArdayChina.confirm);
                    }
                }
            }
        }
    }

    /**
     * Wrapper used by setItems, onResume and the start bus event so all three share one patchable
     * entry point.
     */
    private void startAutoPlay() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3766, new Class[]{},
                void.class).isSupported) {
            return;
        }
        viewPager.startAutoPlay();
    }

    private void stopAutoPlay() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3767, new Class[]{},
                void.class).isSupported) {
            return;
        }
        viewPager.stopAutoPlay();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3768, new Class[]{},
                void.class).isSupported) {
            return;
        }
        startAutoPlay();
    }

    @Override
    public void onCreate() {

    }

    /**
     * Calls the pager directly rather than going through stopAutoPlay, so that method's patch
     * check is not consulted on this path.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3769, new Class[]{},
                void.class).isSupported) {
            return;
        }
        viewPager.stopAutoPlay();
    }

    @Override
    public void onStop() {

    }

    /**
     * Releases the pager; nothing in this class sets it up again, so the component is not reused
     * after this call.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3770, new Class[]{},
                void.class).isSupported) {
            return;
        }
        viewPager.release();
    }

    public void onRefresh() {
    }

    public void onReset() {
    }

    /**
     * Builds banner pages from its own copy of the items and records which page is primary, so the
     * outer page listener can reach that page's views.
     */
    @NBSInstrumented
    class BannerPagerAdapter extends InfinitePagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Filled by updateItems; later changes to the caller's list do not affect the page count
         * until updateItems runs again.
         */
        private List<HomeBannerResponse.HomeBannerItem> items;

        private View currentView;

        /**
         * Number of real banners; it is zero until the first updateItems.
         */
        @Override
        public int getRealCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3776,
                    new Class[]{}, int.class);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Reuses the same list object, replacing its contents, then notifies the pager so pages
         * are rebuilt; a null argument leaves an empty list.
         */
        public void updateItems(List<HomeBannerResponse.HomeBannerItem> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 3777,
                    new Class[]{List.class}, void.class).isSupported) {
                return;
            }
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
         * replaced list is always redrawn.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            currentView = (View) object;
        }

        public View getCurrentView() {
            return currentView;
        }

        /**
         * Inflates the page layout when no view is offered, resets each optional part to hidden,
         * then fills the "yiqingdongtai" parts and the main image. The position is used directly
         * as an index into items.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 3778,
                    new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            if (view == null) {
                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.home_promotion_banner_item_layout, parent, false);
            }
            final SimpleDraweeView simpleDraweeView = view.findViewById(R.id.simepleView);
            HomeBannerResponse.HomeBannerItem item = items.get(position);
            CharSequence oldUrl = simpleDraweeView.getContentDescription();

            SimpleDraweeView titleDraweeView = view.findViewById(R.id.drawee_title);
            View contentLayout = view.findViewById(R.id.left_layout);
            View coverLayout = view.findViewById(R.id.right_layout);
            TextView descText = view.findViewById(R.id.desc_text);
            // The reset matters because an offered view may still show parts from the item it
            // displayed before.
            descText.setVisibility(GONE);
            titleDraweeView.setVisibility(View.INVISIBLE);
            String extraInfo = item.extraInfo;
            MultiScrollNumber scrollView = view.findViewById(R.id.scroll_number);
            scrollView.setTextColor(Color.parseColor("#1EC88E"));
            scrollView.setTextSize(13);
            scrollView.setInterpolator(new DecelerateInterpolator());
            scrollView.setScrollVelocity(80);
            scrollView.setVisibility(GONE);
            // Both side layouts appear only for serviceCode "yiqingdongtai" with non-empty
            // extraInfo. getString throws when "yiqingTitle" or "quezhenNumber" is missing; the
            // error is only logged, and the cover and number are then not bound for this page.
            if ("yiqingdongtai".equalsIgnoreCase(item.serviceCode) && !TextUtils.isEmpty(item.extraInfo)) {
                contentLayout.setVisibility(View.VISIBLE);
                coverLayout.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(extraInfo);
                    String title = jsonObject.getString("yiqingTitle");
                    if (!TextUtils.isEmpty(title)) {
                        titleDraweeView.setVisibility(View.VISIBLE);
                        // A bundled default image is displayed first and the title URL right after
                        // it.
                        ImageLoader.display(titleDraweeView, ImageLoader.resourceUri(R.drawable
                                .epidemic_title_default_image).toString());
                        ImageLoader.display(titleDraweeView, title);
                    }
                    String descTitle = jsonObject.getString("quezhenNumber");
                    descText.setText(descTitle);
                    setEpidemicCover(coverLayout);
                    bindEpidemicInfo(descText, scrollView);
                } catch (Exception e) {
                    LogUtils.error(e.toString());
                }
            } else {
                contentLayout.setVisibility(View.GONE);
                coverLayout.setVisibility(View.GONE);
            }

            String imageUrl = item.imageUrl;
            String gifImageUrl = item.gifImageUrl;
            String finalImageUrl = TextUtils.isEmpty(gifImageUrl) ? imageUrl : gifImageUrl;
            // the content description remembers the loaded url so the same image is not requested again
            if ((!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(gifImageUrl)) && (TextUtils.isEmpty
                    (oldUrl) || !oldUrl.equals(finalImageUrl))) {
                // The final image url is stored: gifImageUrl when present, otherwise imageUrl.
                simpleDraweeView.setContentDescription(finalImageUrl);
                // imageUrl loads as the low-resolution placeholder while gifImageUrl, or imageUrl
                // when there is no gifImageUrl, loads as the final image and animates automatically.
                ImageRequest smallRequest = ImageRequest.fromUri(imageUrl);
                // With imageUrl "a.png" and no gifImageUrl, both requests point at "a.png". With
                // gifImageUrl "b.gif", "a.png" shows first and "b.gif" replaces it and animates.
                ImageRequest originalRequest = ImageRequest.fromUri(finalImageUrl);
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder
                        ().setLowResImageRequest(smallRequest).setImageRequest(originalRequest).setAutoPlayAnimations
                        (true);
                // Only the two failure callbacks do anything: they clear the remembered URL, so
                // the next bind requests the image again instead of skipping it.
                controllerBuilder.setControllerListener(new ControllerListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable
                            animatable) {
                        showFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                        showIntermediateImage(id, (ImageInfo) imageInfo);
                    }

                    public void showIntermediateImage(String id, @Nullable ImageInfo info) {
                    }

                    public void showFinalImage(String id, @Nullable ImageInfo info,
                                               @Nullable Animatable animation) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 3780,
                                new Class[]{String.class, Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        simpleDraweeView.setContentDescription(null);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 3781,
                                new Class[]{String.class, Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        simpleDraweeView.setContentDescription(null);
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                });
                simpleDraweeView.setController(controllerBuilder.build());
            }

            // The listener is replaced on every bind so a click always acts on the item the view
            // now shows.
            simpleDraweeView.setOnClickListener(v -> onItemClick(item, v));
            return view;
        }

        /**
         * Items whose isNeedLogin is "1" open gotoUrl through the login route; other items go
         * straight to the router. Either way, a trace event carrying the item's materialId is
         * logged.
         */
        private void onItemClick(HomeBannerResponse.HomeBannerItem item, View view) {
            if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 3779,
                    new Class[]{HomeBannerResponse.HomeBannerItem.class, View.class}, void.class).isSupported) {
                return;
            }
            if (item == null) {
                return;
            }
            if ("1".equals(item.isNeedLogin)) {
                LoginManager.launchRoute(getContext(), item.gotoUrl, null, null);
            } else {
                new AppRouter().navigate(getContext(), item.gotoUrl);
            }
            AppLogger.getInstance().logTrace("eventid:2018A_" + item.materialId);
        }
    }

    /**
     * Receives the current banner's color string, or null when none could be read; the component
     * sends "#12C287" when the list is empty.
     */
    public interface BackgroundChangeListener {
        void onBackgroundChanged(String bgColor);
    }
}
