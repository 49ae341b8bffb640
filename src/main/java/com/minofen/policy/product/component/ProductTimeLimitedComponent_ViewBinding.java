/*
 * Connects a ProductTimeLimitedComponent to its title, subtitle and content texts and to the hour,
 * minute and second texts of its countdown, all found by id in a source view. unbind nulls them
 * again and drops the target.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductTimeLimitedComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductTimeLimitedComponent target;

    @UiThread
    public ProductTimeLimitedComponent_ViewBinding(ProductTimeLimitedComponent target, View source) {
        this.target = target;
        // Each of the six lookups throws if its id is missing from the inflated layout or the view
        // is not a TextView.
        target.titleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.subTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subTitleText'", TextView.class);
        target.contentText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        target.hourText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hour_text, "field 'hourText'", TextView.class);
        target.minuteText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.minute_text, "field 'minuteText'", TextView.class);
        target.secondText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.second_text, "field 'secondText'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductTimeLimitedComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind throws IllegalStateException rather than
        // running twice.
        this.target = null;
        target.titleText = null;
        target.subTitleText = null;
        target.contentText = null;
        target.hourText = null;
        target.minuteText = null;
        target.secondText = null;
    }
}
