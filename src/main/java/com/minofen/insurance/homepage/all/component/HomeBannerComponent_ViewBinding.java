/*
 * Connects each view field of HomeBannerComponent to the view with the matching id in the inflated
 * layout, and clears them all again on unbind. ButterKnife.bind(this) in the component finds this
 * class by its name and runs the constructor, so every field listed here must exist in the layout.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;

public class HomeBannerComponent_ViewBinding implements Unbinder {
    private HomeBannerComponent target;

    @UiThread
    public HomeBannerComponent_ViewBinding(HomeBannerComponent target, View source) {
        this.target = target;

        target.promotionBannerContainer = Utils.findRequiredView(source, R.id.promotion_banner_ll, "field 'promotionBannerContainer'");
        target.promotionSecondBannerContainer = Utils.findRequiredView(source, R.id.promotion_banner_list, "field 'promotionSecondBannerContainer'");
        target.commonBannerContainer = Utils.findRequiredView(source, R.id.common_banner_ll, "field 'commonBannerContainer'");
        target.promotionDrawee = Utils.findRequiredViewAsType(source, R.id.promotion_animation_drawee, "field 'promotionDrawee'", SimpleDraweeView.class);
        target.promotionBannerViewPager = Utils.findRequiredViewAsType(source, R.id.promotion_banner_infinite, "field 'promotionBannerViewPager'", InfiniteViewPager.class);
        target.promotionBannerIndicator = Utils.findRequiredViewAsType(source, R.id.promotion_banner_indicator, "field 'promotionBannerIndicator'", SquarenessCirclePageIndicator.class);

        target.commonnBannerViewPager = Utils.findRequiredViewAsType(source, R.id.common_banner_infinite, "field 'commonnBannerViewPager'", InfiniteViewPager.class);
        target.commonnBannerIndicator = Utils.findRequiredViewAsType(source, R.id.common_banner_indicator, "field 'commonnBannerIndicator'", SquarenessCirclePageIndicator.class);
        target.commonnRatioLayout = Utils.findRequiredViewAsType(source, R.id.common_ratio_ll, "field 'commonnRatioLayout'", AspectRatioFrameLayout.class);
        target.commonnBannerColor = Utils.findRequiredView(source, R.id.common_banner_color, "field 'commonnBannerColor'");

        target.promotionRatioLayout = Utils.findRequiredViewAsType(source, R.id.promotion_ratio_ll, "field 'promotionRatioLayout'", AspectRatioFrameLayout.class);
    }

    /**
     * Calling this a second time throws, because the stored target is cleared first and acts as
     * the already-unbound marker. It then nulls the same eleven fields the constructor assigned,
     * so no view stays reachable through the component.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeBannerComponent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promotionBannerContainer = null;
        target.promotionSecondBannerContainer = null;
        target.commonBannerContainer = null;
        target.promotionDrawee = null;
        target.promotionBannerViewPager = null;
        target.promotionBannerIndicator = null;
        target.commonnBannerViewPager = null;
        target.commonnBannerIndicator = null;
        target.commonnRatioLayout = null;
        target.commonnBannerColor = null;
        target.promotionRatioLayout = null;
    }
}
