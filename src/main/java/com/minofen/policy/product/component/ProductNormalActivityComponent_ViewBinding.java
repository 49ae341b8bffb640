/*
 * Assigns ProductNormalActivityComponent's four TextView fields from source when constructed, and
 * nulls them again on unbind.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductNormalActivityComponent_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null after the first unbind, which makes any further unbind a no-op.
     */
    private ProductNormalActivityComponent target;

    @UiThread
    public ProductNormalActivityComponent_ViewBinding(ProductNormalActivityComponent target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from source or the view
        // is not a TextView, so the layout must already be inflated.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.subTitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subTitleText'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descText'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductNormalActivityComponent target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.titleText = null;
        target.subTitleText = null;
        target.contentText = null;
        target.descText = null;
    }

}
