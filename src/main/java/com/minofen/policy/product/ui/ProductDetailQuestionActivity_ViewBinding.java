/*
 * Binds ProductDetailQuestionActivity's tag row and content container from its layout, failing on
 * a missing or wrongly typed view, and nulls both fields on unbind.
 */
package com.minofen.policy.product.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductDetailQuestionActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductDetailQuestionActivity target;

    @UiThread
    public ProductDetailQuestionActivity_ViewBinding(ProductDetailQuestionActivity target, View source) {
        this.target = target;

        // Both views are cast, because the activity adds buttons to the LinearLayout and lists to
        // the FrameLayout.
        target.mTagLayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", LinearLayout.class);
        target.mContentLayout = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ProductDetailQuestionActivity target = this.target;
        // Throws on a second unbind, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTagLayout = null;
        target.mContentLayout = null;
    }
}
