/*
 * Generated ButterKnife binding for HomeNormalBannerComponent. The constructor looks up the
 * aspect-ratio frame, the pager and the page indicator by id and assigns them to the component's
 * fields, and unbind sets those fields back to null.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;

public class HomeNormalBannerComponent_ViewBinding implements Unbinder {
    private HomeNormalBannerComponent target;

    @UiThread
    public HomeNormalBannerComponent_ViewBinding(HomeNormalBannerComponent target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, and the message names the
        // field, so the layout ids and the field types must stay in step.
        target.ratioLL = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'ratioLL'", AspectRatioFrameLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", InfiniteViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", SquarenessCirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        HomeNormalBannerComponent target = this.target;
        // Unbinding twice is rejected because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ratioLL = null;
        target.viewPager = null;
        target.pageIndicator = null;
    }
}
