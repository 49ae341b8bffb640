/*
 * A ButterKnife binding for BannerComponent: the constructor fills its three annotated view fields
 * from the given root view, and unbind sets them back to null. Each lookup requires the view to be
 * present and of the stated type, so a layout missing one of these ids makes binding fail.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;

public class BannerComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BannerComponent component;

    @UiThread
    public BannerComponent_ViewBinding(BannerComponent component, View source) {
        this.component = component;
        // The string names the field in the error raised when R.id.banner_ll is missing or has a
        // different view type.
        component.ratioLL = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'ratioLL'", AspectRatioFrameLayout.class);
        component.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", InfiniteViewPager.class);
        component.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", SquarenessCirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        BannerComponent target = this.component;
        // A second unbind call fails here, because the first call clears component.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // component is cleared before the target's fields, so this binding keeps no reference to
        // the view once unbind returns.
        this.component = null;
        target.ratioLL = null;
        target.viewPager = null;
        target.pageIndicator = null;
    }
}
