/*
 * Looks up the title text, the description text and the tag flow layout of
 * ProductInformationComponent by id and assigns them to its fields. ButterKnife.bind triggers this
 * on every render, so each new binding replaces the old field values. unbind nulls the three
 * fields and the target, and throws on a second call.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

import org.apmem.tools.layouts.FlowLayout;

public class ProductInformationComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductInformationComponent target;

    @UiThread
    public ProductInformationComponent_ViewBinding(ProductInformationComponent target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'titleText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.info_description, "field 'descText'", TextView.class);
        target.labelLayot = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayot'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        ProductInformationComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleText = null;
        target.descText = null;
        target.labelLayot = null;
    }
}
