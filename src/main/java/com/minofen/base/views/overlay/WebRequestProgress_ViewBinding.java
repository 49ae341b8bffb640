/*
 * Binding class that ButterKnife locates by name for WebRequestProgress. The constructor assigns
 * the image view found by its id, and unbind clears that field.
 */
package com.minofen.base.views.overlay;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;

public class WebRequestProgress_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebRequestProgress target;

    @UiThread
    public WebRequestProgress_ViewBinding(WebRequestProgress target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or if the view is not an ImageView.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebRequestProgress target = this.target;
        if (target == null) {
            return;
        }
        // Nulling target first makes a repeated unbind return early.
        this.target = null;
        target.mImageView = null;
    }

}
