/*
 * Binds ProductCenterActivity's view fields to the views under a root and releases them again. The
 * constructor looks up each id under source and assigns it to the matching field; a missing
 * required view makes the lookup throw. unbind clears the same fields.
 */
package com.minofen.policy.product.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.policy.R;

public class ProductCenterActivity_ViewBinding implements Unbinder {
    private ProductCenterActivity target;

    @UiThread public ProductCenterActivity_ViewBinding(ProductCenterActivity target, View source) {
        this.target = target;

        // The typed lookup also checks that the view found has the expected class before it is
        // assigned.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
                ViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pageIndicator'",
                PageIndicator.class);
        target.newWorkErrorView = Utils.findRequiredView(source, R.id.newWorkErrorView, "field 'newWorkErrorView'");
        target.infoLayout = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    }

    @Override public void unbind() {
        ProductCenterActivity target = this.target;
        // unbind works only once; a second call throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what lets a repeated unbind be detected by the
        // check above.
        this.target = null;

        target.viewPager = null;
        target.pageIndicator = null;
        target.newWorkErrorView = null;
        target.infoLayout = null;
    }
}
