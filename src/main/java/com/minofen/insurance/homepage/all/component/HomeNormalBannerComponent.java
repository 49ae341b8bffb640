/*
 * Shows an auto-scrolling banner carousel inside an aspect-ratio frame, with a page indicator tied
 * to the pager. setBanners hands the list to the inner adapter, which builds one Fresco image page
 * per item and routes a tap either through the login flow or straight to AppRouter. While the
 * component is attached to a window, it listens on RxBus: an EmptyHomeComponent event starts auto
 * scroll and a PlaceholderHomeComponent event stops it. Both subscriptions are disposed on detach.
 * resumeScroll, pauseScroll and release let the owner drive the pager directly.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.minofen.base.AppLogger;
import com.minofen.base.LifecycleListener;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.bus.RxBus;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeBannerResponse;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;
import com.minofen.user.manager.LoginManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeNormalBannerComponent extends RelativeLayout implements LifecycleListener {
    @BindView(R.id.banner_ll)
    AspectRatioFrameLayout ratioLL;

    @BindView(R.id.view_pager)
    InfiniteViewPager viewPager;

    @BindView(R.id.page_indicator)
    SquarenessCirclePageIndicator pageIndicator;

    /**
     * Created once in initView and kept for the life of the view. setBanners only replaces its
     * items.
     */
    BannerPagerAdapter adapter;

    /**
     * Subscriptions made in onAttachedToWindow. They are disposed in onDetachedFromWindow so that
     * a re-attach does not leave an older listener running.
     */
    Disposable bannerEventDisposable;
    Disposable bannerRefreshDisposable;

    public HomeNormalBannerComponent(Context context) {
        this(context, null);
    }

    public HomeNormalBannerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNormalBannerComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    void initView() {
        inflate(getContext(), R.layout.home_normal_banner_component_layout, this);
        ButterKnife.bind(this);
        ratioLL.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        ratioLL.setAspectRatio(4.859f);

        // The adapter starts with no items, so getRealCount is 0 until setBanners runs.
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Both streams switch to the main thread because their handlers start or stop the pager's
        // scrolling.
        bannerEventDisposable = RxBus.getInstance().observe(EmptyHomeComponent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<EmptyHomeComponent>) this::onResumeEvent);
        bannerRefreshDisposable = RxBus.getInstance().observe(PlaceholderHomeComponent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<PlaceholderHomeComponent>) this::onPauseEvent);
    }

    private void onResumeEvent(EmptyHomeComponent event) throws Exception {
        startAutoScroll();
    }

    private void onPauseEvent(PlaceholderHomeComponent event) throws Exception {
        stopAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach with no earlier attach, and the isDisposed check skips
        // subscriptions that are already disposed.
        if (bannerEventDisposable != null && !bannerEventDisposable.isDisposed()) {
            bannerEventDisposable.dispose();
        }

        if (bannerRefreshDisposable != null && !bannerRefreshDisposable.isDisposed()) {
            bannerRefreshDisposable.dispose();
        }
    }

    public void setBanners(List<HomeBannerResponse.HomeBannerItem> banners) {
        // Null or empty input hides the component and leaves the adapter's previous items in
        // place.
        if (banners == null || banners.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Items are copied into the adapter before auto scroll starts.
            adapter.setItems(banners);
            viewPager.startAutoScroll();
        }
    }

    private void startAutoScroll() {
        viewPager.startAutoScroll();
    }

    private void stopAutoScroll() {
        viewPager.stopAutoScroll();
    }

    public void onInit() {
    }

    public void onBind() {
    }

    @Override
    public void onShow() {
    }

    /**
     * Lets the owner control scrolling directly, with the same effect as the RxBus events.
     */
    public void resumeScroll() {
        startAutoScroll();
    }

    public void pauseScroll() {
        stopAutoScroll();
    }

    @Override
    public void onHide() {
    }

    public void release() {
        viewPager.release();
    }

    class BannerPagerAdapter extends InfinitePagerAdapter {
        /**
         * The adapter's own copy of the banners, which is null until the first setItems call.
         */
        private List<HomeBannerResponse.HomeBannerItem> items;
        /**
         * Holds whichever page view the pager last reported as current.
         */
        private View primaryView;

        @Override
        public int getRealCount() {
            // Returns zero before any setItems call, which leaves the pager empty.
            if (items != null) {
                return items.size();
            }

            return 0;
        }

        public void setItems(List<HomeBannerResponse.HomeBannerItem> items) {
            // Copies the entries instead of keeping the caller's list, so later changes to that
            // list reach the pager only when setItems runs again. A null argument leaves the
            // adapter empty.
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

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            primaryView = (View) object;
        }

        @Override
        public int getItemViewType(int position) {
            // All banners share one view type, so any recycled convertView fits.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and inflates a new page only otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.home_normal_banner_item_layout, parent, false);
            }

            SimpleDraweeView item = (SimpleDraweeView) convertView.findViewById(R.id.simepleView);
            final HomeBannerResponse.HomeBannerItem bannerItem = items.get(position);
            // the content description remembers which final image url this view has already loaded
            CharSequence tag = item.getContentDescription();
            String urlString = bannerItem.imageUrl;
            String gifUrlString = bannerItem.gifImageUrl;
            String finalUrlString = TextUtils.isEmpty(gifUrlString) ? urlString : gifUrlString;
            // When an item has neither URL, no image request is made, and a recycled view keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(urlString) || !TextUtils.isEmpty(gifUrlString)) {
                // Skips rebuilding the controller when this view already holds this final URL. An
                // empty tag always forces a load. The tag is set before loading and cleared on
                // failure, so a failed load is retried on the next bind.
                if (TextUtils.isEmpty(tag) || !tag.equals(finalUrlString)) {
                    item.setContentDescription(finalUrlString);
                    // With a gif, the static image serves as the low-res placeholder and the gif is
                    // the final image, played automatically. Without one, the static image is final.
                    ImageRequest urlImageRequest = TextUtils.isEmpty(gifUrlString) ? null : ImageRequest.fromUri(urlString);
                    ImageRequest gifImageRequest = ImageRequest.fromUri(finalUrlString);
                    DraweeController controller =
                            Fresco.newDraweeControllerBuilder()
                                    .setLowResImageRequest(urlImageRequest)
                                    .setImageRequest(gifImageRequest)
                                    .setAutoPlayAnimations(true)
                                    .setControllerListener(new ControllerListener<ImageInfo>() {
                                        @Override
                                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

                                        }

                                        @Override
                                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                                        }

                                        // A failed low-res load also clears the tag, so the page
                                        // is loaded again on its next bind even if the gif later
                                        // succeeds.
                                        @Override
                                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                                            item.setContentDescription(null);
                                        }

                                        @Override
                                        public void onFailure(String id, Throwable throwable) {
                                            item.setContentDescription(null);
                                        }

                                        @Override
                                        public void onRelease(String id) {

                                        }

                                        @Override
                                        public void onSubmit(String id, Object callerContext) {

                                        }
                                    })
                                    .build();

                    item.setController(controller);
                }
            }

            // The listener is reset on every bind, including recycled views, so a tap always
            // reports the item for this position.
            item.setOnClickListener((v) -> onItemClick(bannerItem, v));
            return convertView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Under the ViewPager contract, POSITION_NONE marks every existing page as gone. This
            // makes notifyDataSetChanged in setItems rebuild all pages instead of keeping stale
            // ones.
            return PagerAdapter.POSITION_NONE;
        }

        private void onItemClick(HomeBannerResponse.HomeBannerItem item, View view) {
            if (item != null) {
                // isNeedLogin is compared as the string "1". Any other value, including null,
                // navigates without the login step.
                if ("1".equals(item.isNeedLogin)) {
                    LoginManager.launchRoute(getContext(), item.gotoUrl, null, null);
                } else {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(getContext(), item.gotoUrl);
                }

                // The trace id appends materialId to a fixed prefix and is logged for both routes.
                AppLogger.getInstance().logTrace("eventid:2018A_" + item.materialId);
            }
        }
    }

}
