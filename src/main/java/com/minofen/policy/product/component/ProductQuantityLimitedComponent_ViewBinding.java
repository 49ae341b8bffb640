/*
 * Connects a ProductQuantityLimitedComponent to four TextViews found by id in a source view, and
 * releases them again in unbind. The constructor fills the target's fields, and unbind clears them
 * and drops the target.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductQuantityLimitedComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductQuantityLimitedComponent target;

    @UiThread
    public ProductQuantityLimitedComponent_ViewBinding(ProductQuantityLimitedComponent target, View source) {
        this.target = target;
        // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view
        // is not a TextView, and its message names the field.
        target.titleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.subTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subTitleText'", TextView.class);
        target.contentText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        target.descText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descText'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductQuantityLimitedComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind hits the null check above and
        // throws.
        this.target = null;
        target.titleText = null;
        target.subTitleText = null;
        target.contentText = null;
        target.descText = null;
    }
}
