/*
 * Assigns ProductMediaComponent's ten view fields from the layout under source when constructed,
 * and nulls them again on unbind so the component stops holding those views.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductMediaComponent_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to null by the first unbind, which is how later unbind calls detect they have nothing
     * left to do.
     */
    private ProductMediaComponent target;

    /**
     * Must run on the main thread, and only after the layout has been inflated into source,
     * because every lookup below is required.
     */
    @UiThread
    public ProductMediaComponent_ViewBinding(ProductMediaComponent target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws an exception naming the quoted field if the id
        // is missing from source or the view is not of the given class, so a mismatch between
        // layout and fields shows up at bind time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", RelativeLayout.class);
        target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicatorLayout'", LinearLayout.class);
        target.videoText = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'videoText'", TextView.class);
        target.videoArrow = Utils.findRequiredViewAsType(source, R.id.video_indicator_arrow, "field 'videoArrow'", ImageView.class);
        // videoLayout and volumeLayout are plain View fields, so they are looked up without a type
        // check.
        target.videoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
        target.imageText = Utils.findRequiredViewAsType(source, R.id.image_text, "field 'imageText'", TextView.class);
        target.pageText = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'pageText'", TextView.class);
        target.volumeLayout = Utils.findRequiredView(source, R.id.video_voice_layout, "field 'volumeLayout'");
        target.volumeImage = Utils.findRequiredViewAsType(source, R.id.video_voice_icon, "field 'volumeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductMediaComponent target = this.target;
        if (target == null) {
            return;
        }
        // The reference is cleared before the fields, so a repeated unbind stops at the null
        // check.
        this.target = null;

        target.viewPager = null;
        target.pagerIndicator = null;
        target.indicatorLayout = null;
        target.videoText = null;
        target.videoArrow = null;
        target.videoLayout = null;
        target.imageText = null;
        target.pageText = null;
        target.volumeLayout = null;
        target.volumeImage = null;
    }

}
