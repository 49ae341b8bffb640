/*
 * Connects a ProductTinyVideoComponent to its video container and close button, found by id in a
 * source view, and nulls them in unbind. A second unbind throws IllegalStateException.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductTinyVideoComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductTinyVideoComponent target;

    @UiThread
    public ProductTinyVideoComponent_ViewBinding(ProductTinyVideoComponent target, View source) {
        this.target = target;
        // Throws if either id is missing or the view has the wrong class, naming the field, so a
        // layout without video_container fails when the views are bound.
        target.mVideoContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
        target.mCloseButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_button, "field 'mCloseButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductTinyVideoComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mVideoContainer = null;
        target.mCloseButton = null;
    }
}
