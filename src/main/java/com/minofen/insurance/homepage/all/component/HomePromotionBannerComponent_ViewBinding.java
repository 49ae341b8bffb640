/*
 * Connects the banner component's three views to its fields by id and clears them again on unbind,
 * which may run only once per binding.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;

public class HomePromotionBannerComponent_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private HomePromotionBannerComponent target;

    /**
     * Each lookup fails with an error naming the field when the id is absent or has another view
     * type, so a layout mismatch shows up at bind time.
     */
    @UiThread
    public HomePromotionBannerComponent_ViewBinding(HomePromotionBannerComponent target, View source) {
        this.target = target;

        target.ratioLL = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'ratioLL'", AspectRatioFrameLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", InfiniteViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'",
                SquarenessCirclePageIndicator.class);
    }

    /**
     * A second unbind throws because target is cleared before the fields are nulled.
     */
    @Override
    public void unbind() {
        HomePromotionBannerComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ratioLL = null;
        target.viewPager = null;
        target.pageIndicator = null;
    }
}
