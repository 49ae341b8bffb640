/*
 * Shows a swipeable product media header with one page per video or picture resource, and keeps a
 * video/image tab pair, a page counter, a volume button and a pager indicator in step with the
 * selected page. setData calls refreshPages, which rebuilds the three view lists, wires the click
 * handlers and a new adapter, and then selects page 0 through the same page-change listener a
 * swipe uses. Selecting a page first pauses the outgoing video, if there is one. onVideoSelected
 * or onPictureSelected then restyles the tabs and gives the tiny video component either the video
 * or null. Controller show and hide callbacks toggle the pager indicator, and the host can play
 * the selected video or pause or stop all of them.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.component.adapter.ProductHeaderAdapter;
import com.minofen.policy.product.component.bean.ProductHeaderResource;
import com.minofen.policy.product.component.bean.ProductPictureResource;
import com.minofen.policy.product.component.bean.ProductResourceList;
import com.minofen.policy.product.component.bean.ProductVideoResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the visibility callbacks onVisibilityChanged, onShow and onHide through the two
 * listener interfaces it implements, and passes itself to each ProductVideoComponent it creates so
 * those callbacks can reach it.
 */
public class ProductMediaComponent extends FrameLayout implements ZAExoMediaController.VisibilityListener, VisibilityListener {

    /**
     * Static hook read by every PatchProxy.proxy guard in this class; when a guard reports the
     * call as supported, the method returns at once, with the proxied result where a value is
     * needed, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.pager_indicator)
    RelativeLayout pagerIndicator;

    @BindView(R.id.indicator_layout)
    LinearLayout indicatorLayout;

    @BindView(R.id.video_text)
    TextView videoText;

    @BindView(R.id.video_indicator_arrow)
    ImageView videoArrow;

    @BindView(R.id.video_layout)
    View videoLayout;

    @BindView(R.id.image_text)
    TextView imageText;

    @BindView(R.id.page_text)
    TextView pageText;

    @BindView(R.id.video_voice_layout)
    View volumeLayout;

    @BindView(R.id.video_voice_icon)
    ImageView volumeImage;

    /**
     * Compared by reference in setData, so setting the same instance again does not rebuild the
     * pages even if its resource list has changed.
     */
    ProductResourceList headerData;
    ProductTinyVideoComponent tinyVideoComponent;
    ProductHeaderAdapter adapter;
    /**
     * Page currently shown in the pager, taken from pageViews; it decides what the tab clicks, the
     * volume click and playCurrentVideo act on, and it is paused before the next page takes over.
     */
    View selectedView;
    /**
     * All pages in resource order, backing the adapter; videoComponents and pictureViews hold the
     * same views split by kind in that order, so indexOf on pageViews maps a video or picture to
     * its pager position.
     */
    final ArrayList<View> pageViews = new ArrayList<>();
    final ArrayList<ProductVideoComponent> videoComponents = new ArrayList<>();
    final ArrayList<SimpleDraweeView> pictureViews = new ArrayList<>();

    public ProductMediaComponent(Context context) {
        this(context, null);
    }

    public ProductMediaComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before ButterKnife.bind, because
        // ProductMediaComponent_ViewBinding looks up every bound view inside it and fails if one
        // is missing.
        inflate(getContext(), R.layout.product_detail_media_layout, this);
        ButterKnife.bind(this);
        // Rounded backdrop for the page counter; it is set only once here, because onVideoSelected
        // and onPictureSelected change only pageText's visibility and text.
        GradientDrawable indicatorBg = new GradientDrawable();
        indicatorBg.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 21.0F));
        indicatorBg.setColor(Color.parseColor("#64000000"));
        pageText.setBackground(indicatorBg);
    }

    public void setTinyVideoComponent(ProductTinyVideoComponent tinyVideoComponent) {
        this.tinyVideoComponent = tinyVideoComponent;
    }

    public void setData(ProductResourceList data) {
        if (PatchProxy.proxy(new Object[] {data}, this, changeQuickRedirect, false, 13599, new Class[] { ProductResourceList.class }, void.class).isSupported) {
            return;
        }

        // The reference check avoids tearing down every page view, and restarting autoplay on page
        // 0, when the same list is set again.
        if (headerData != data) {
            headerData = data;
            refreshPages();
        }
    }

    void refreshPages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13600, new Class[0], void.class).isSupported) {
            return;
        }

        // With no data nothing is touched, so pages from an earlier list stay on screen.
        if (headerData == null) {
            return;
        }
        List<ProductHeaderResource> resourceList = headerData.getResources();

        // The lists are cleared before rebuilding so views from an earlier list are not reused;
        // when getResources returns null they stay empty, and the indicator and video tab keep
        // their earlier visibility.
        pageViews.clear();
        videoComponents.clear();
        pictureViews.clear();
        if (resourceList != null) {
            // Resources whose type is neither VIDEO nor PICTURE get no page and are skipped.
            for (ProductHeaderResource productHeaderResource : resourceList) {
                if (productHeaderResource.getType() == ProductHeaderResource.ResourceType.VIDEO) {
                    ProductVideoResource videoResource = (ProductVideoResource)productHeaderResource;
                    // This component is passed twice so the video component can call back into the
                    // listener methods implemented here.
                    ProductVideoComponent videoView = new ProductVideoComponent(getContext(), videoResource, this, this);
                    videoComponents.add(videoView);
                    pageViews.add(videoView);

                } else if (productHeaderResource.getType() == ProductHeaderResource.ResourceType.PICTURE) {
                    ProductPictureResource pictureResource = (ProductPictureResource)productHeaderResource;
                    SimpleDraweeView pictureView = new SimpleDraweeView(getContext());
                    // Each picture page gets its own Fresco controller for the resource's URL.
                    DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.parse(pictureResource.getPictureUrl()))
                            .build();
                    pictureView.setController(draweeController);
                    pictureViews.add(pictureView);
                    pageViews.add(pictureView);
                }
            }

            if (shouldShowPagerIndicator()) {
                pagerIndicator.setVisibility(VISIBLE);
            } else {
                pagerIndicator.setVisibility(GONE);
            }

            if (0 == videoComponents.size()) {
                videoLayout.setVisibility(GONE);
            } else {
                videoLayout.setVisibility(VISIBLE);
            }
        }

        // Handlers are set again on each refresh, and setOnClickListener replaces the earlier one,
        // so they do not pile up. A tap here hides the selected video's controller and does
        // nothing on a picture page.
        volumeLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 13613, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (selectedView instanceof ProductVideoComponent) {
                    ProductVideoComponent videoComponent = (ProductVideoComponent)selectedView;
                    videoComponent.hideController();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Video tab: from a picture page it scrolls with animation to the first video's position;
        // when a video is already selected the tap does nothing.
        videoLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 13614, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (selectedView instanceof SimpleDraweeView) {
                    if (null != videoComponents && videoComponents.size() > 0) {
                        ProductVideoComponent videoComponent = videoComponents.get(0);
                        int position = pageViews.indexOf(videoComponent);
                        viewPager.setCurrentItem(position, true);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Image tab: the mirror case, which scrolls from a video page to the first picture's
        // position.
        imageText.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 13615, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (selectedView instanceof ProductVideoComponent) {
                    if (null != pictureViews && pictureViews.size() > 0) {
                        SimpleDraweeView pictureView = pictureViews.get(0);
                        int position = pageViews.indexOf(pictureView);
                        viewPager.setCurrentItem(position, true);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Removing before adding keeps a single registration of the same listener across repeated
        // refreshes, so one page change is not handled twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        adapter = new ProductHeaderAdapter(getContext(), pageViews);
        viewPager.setAdapter(adapter);
        // Page 0 is selected directly so the tabs, counter and autoplay match the first page; with
        // no pages the range check in onPageSelected turns this call into a no-op.
        pageChangeListener.onPageSelected(0);
    }

    /**
     * Null-safe pause of one video, used when its page stops being the selected one.
     */
    void pauseVideo(ProductVideoComponent videoComponent) {
        if (PatchProxy.proxy(new Object[] {videoComponent}, this, changeQuickRedirect, false, 13601, new Class[] { ProductVideoComponent.class }, void.class).isSupported) {
            return;
        }

        if (null != videoComponent) {
            videoComponent.pause();
        }
    }
    /**
     * Shared by swipes and by the direct call in refreshPages; only onPageSelected does any work,
     * and the scroll callbacks are empty.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[] {new Integer(position)}, this, changeQuickRedirect, false, 13616, new Class[] {int.class}, void.class).isSupported) {
                return;
            }
            NBSActionInstrumentation.onPageSelectedEnter(position, this);

            // Out-of-range positions, such as 0 on an empty pager, are ignored, and selectedView
            // keeps its old value.
            if (position >= 0 && position < pageViews.size()) {
                // The outgoing video is paused before selectedView is replaced, because after the
                // next assignment the reference to it is lost.
                if (selectedView instanceof ProductVideoComponent) {
                    pauseVideo((ProductVideoComponent) selectedView);
                }

                selectedView = pageViews.get(position);

                if (selectedView instanceof ProductVideoComponent) {
                    onVideoSelected((ProductVideoComponent)selectedView);
                } else if (selectedView instanceof SimpleDraweeView) {
                    onPictureSelected((SimpleDraweeView) selectedView);
                }
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Counterpart of onPictureSelected: it swaps the selected and unselected tab styles, shows the
     * volume control instead of the page counter, and gives the tiny video component this video
     * instead of null.
     */
    void onVideoSelected(ProductVideoComponent videoComponent) {
        if (PatchProxy.proxy(new Object[] {videoComponent}, this, changeQuickRedirect, false, 13602, new Class[] { ProductVideoComponent.class }, void.class).isSupported) {
            return;
        }

        pageText.setVisibility(GONE);
        GradientDrawable indicatorBg = new GradientDrawable();
        indicatorBg.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 21.0F));
        indicatorBg.setColor(Color.parseColor("#06D892"));
        videoLayout.setBackground(indicatorBg);
        videoText.setTextColor(Color.WHITE);
        videoArrow.setImageResource(R.drawable.product_video_indicator_white_icon);

        GradientDrawable imageIndicatorBg = new GradientDrawable();
        imageIndicatorBg.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 21.0F));
        imageIndicatorBg.setColor(Color.parseColor("#B3FFFFFF"));
        imageText.setBackground(imageIndicatorBg);
        imageText.setTextColor(Color.parseColor("#464646"));

        if (null != tinyVideoComponent) {
            tinyVideoComponent.setVideoComponet(videoComponent);
        }

        volumeLayout.setVisibility(VISIBLE);
        pageText.setVisibility(GONE);
        // The indicator stays hidden only while this video is already playing; the check runs
        // before autoPlayIfAllowed, so it reflects the state on arrival, not the state after
        // autoplay.
        if (shouldShowPagerIndicator()) {
            if (videoComponent.isMediaPlaying()) {
                pagerIndicator.setVisibility(GONE);
            } else {
                pagerIndicator.setVisibility(VISIBLE);
            }
        } else {
            pagerIndicator.setVisibility(GONE);
        }

        videoComponent.autoPlayIfAllowed();
    }

    void onPictureSelected(SimpleDraweeView pictureView) {
        if (PatchProxy.proxy(new Object[] {pictureView}, this, changeQuickRedirect, false, 13603, new Class[] { SimpleDraweeView.class }, void.class).isSupported) {
            return;
        }

        pageText.setVisibility(VISIBLE);
        // The counter numbers pictures only and skips video pages. With two videos followed by
        // four pictures, selecting the second picture gives index 1, and since index + 1 is added
        // before the string concatenation, the text reads 2/4.
        int index = pictureViews.indexOf(pictureView);
        String indexText = index + 1 + "/" + pictureViews.size();
        pageText.setText(indexText);

        GradientDrawable imageIndicatorBg = new GradientDrawable();
        imageIndicatorBg.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 21.0F));
        imageIndicatorBg.setColor(Color.parseColor("#06D892"));
        imageText.setBackground(imageIndicatorBg);
        imageText.setTextColor(Color.WHITE);

        GradientDrawable indicatorBg = new GradientDrawable();
        indicatorBg.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 21.0F));
        indicatorBg.setColor(Color.parseColor("#B3FFFFFF"));
        videoArrow.setImageResource(R.drawable.product_video_indicator_black_icon);
        videoLayout.setBackground(indicatorBg);
        videoText.setTextColor(Color.parseColor("#464646"));

        if (null != tinyVideoComponent) {
            tinyVideoComponent.setVideoComponet(null);
        }
        if (shouldShowPagerIndicator()) {
            pagerIndicator.setVisibility(VISIBLE);
        } else {
            pagerIndicator.setVisibility(GONE);
        }
        volumeLayout.setVisibility(GONE);
        pageText.setVisibility(VISIBLE);
    }

    /**
     * No pictures gives false even when there are videos; otherwise any video gives true;
     * otherwise only a single picture gives false. So 1 picture with 0 videos hides the indicator,
     * 1 picture with 1 video shows it, 3 pictures alone show it, and 2 videos alone hide it.
     */
    boolean shouldShowPagerIndicator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13604, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (pictureViews == null || pictureViews.size() == 0) {
            return false;
        }

        if ((videoComponents != null && videoComponents.size() != 0)
                || pictureViews.size() != 1) {
            return true;
        }

        return false;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13605, new Class[0], void.class).isSupported) {
            return;
        }

        super.onAttachedToWindow();

        // The width comes from the default display's metrics, not from the parent, so the
        // component spans the screen width.
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();

        // Without layout params from a parent, the size is left alone. On a screen 1080 px wide,
        // the height is 1080 * 369 / 375 = 1062 after integer division.
        if (layoutParams != null) {
            layoutParams.width = screenWidth;
            // full screen width, height kept at a 375:369 ratio
            layoutParams.height = screenWidth * 369 / 375;
            this.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The flag is forwarded unchanged as updateVolumeIcon's isMute argument, so visible = true
        // selects the quiet icon and false selects the normal one.
        if (PatchProxy.proxy(new Object[] {new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13606, new Class[] {boolean.class}, void.class).isSupported) {
            return;
        }

        updateVolumeIcon(visible);
    }

    void updateVolumeIcon(boolean isMute) {
        if (PatchProxy.proxy(new Object[] {new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13607, new Class[] {boolean.class}, void.class).isSupported) {
            return;
        }

        if (isMute) {
            volumeImage.setImageResource(R.drawable.video_controll_voice_quiet_icon);
        } else {
            volumeImage.setImageResource(R.drawable.video_controll_voice_normal_icon);
        }
    }

    public void playCurrentVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13608, new Class[0], void.class).isSupported) {
            return;
        }

        // Only the video that is the current page is asked to autoplay; when a picture is
        // selected, nothing starts.
        if (videoComponents != null) {
            for (ProductVideoComponent videoComponent : videoComponents) {
                if (videoComponent == selectedView) {
                    videoComponent.autoPlayIfAllowed();
                }
            }
        }
    }

    public void pauseAllVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13609, new Class[0], void.class).isSupported) {
            return;
        }

        // Unlike playCurrentVideo, this acts on every video page whether or not it is selected;
        // stopAllVideos below does the same with stop.
        if (videoComponents != null) {
            for (ProductVideoComponent videoComponent : videoComponents) {
                videoComponent.pause();
            }
        }
    }

    public void stopAllVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13610, new Class[0], void.class).isSupported) {
            return;
        }

        if (videoComponents != null) {
            for (ProductVideoComponent videoComponent : videoComponents) {
                videoComponent.stop();
            }
        }
    }

    /**
     * The pager indicator is hidden while the controller is shown, and onHide makes it visible
     * again when the indicator applies.
     */
    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13611, new Class[0], void.class).isSupported) {
            return;
        }

        pagerIndicator.setVisibility(GONE);
    }

    @Override
    public void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13612, new Class[0], void.class).isSupported) {
            return;
        }

        // When the indicator does not apply, its visibility is left as onShow set it.
        if (shouldShowPagerIndicator()) {
            pagerIndicator.setVisibility(VISIBLE);
        }
    }
}
