/*
 * Connects a ProductQuestionListComponent to its title text, its question row container, the
 * more-link layout and text, and the web section container, all found by id in a source view.
 * unbind nulls those fields and the target, and throws on a second call.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductQuestionListComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductQuestionListComponent target;

    /**
     * Each lookup below throws if its id is missing or the view is not of the requested class, and
     * its message names the field.
     */
    @UiThread
    public ProductQuestionListComponent_ViewBinding(ProductQuestionListComponent target, View source) {
        this.target = target;
        target.componentTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.component_title, "field 'componentTitle'", TextView.class);
        target.contentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentLayout'", LinearLayout.class);
        target.questionMoreLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.question_more_layout, "field 'questionMoreLayout'", LinearLayout.class);
        target.questionMoreText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.question_more_text, "field 'questionMoreText'", TextView.class);
        target.webFragment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_fragment, "field 'webFragment'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductQuestionListComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails at the null check instead of nulling
        // the fields again.
        this.target = null;
        target.componentTitle = null;
        target.contentLayout = null;
        target.questionMoreLayout = null;
        target.questionMoreText = null;
        target.webFragment = null;
    }
}
