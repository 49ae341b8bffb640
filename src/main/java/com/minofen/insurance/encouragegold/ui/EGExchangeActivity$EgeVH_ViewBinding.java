/*
 * Connects a product-card holder to its two spacers and its image view, found by resource id in
 * the item layout, and releases them on unbind; a second unbind throws because the reference is
 * cleared first.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class EGExchangeActivity$EgeVH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGExchangeActivity.EgeVH target;

    @UiThread
    public EGExchangeActivity$EgeVH_ViewBinding(EGExchangeActivity.EgeVH target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class, so the item layout must hold all three.
        target.space1 = Utils.findRequiredViewAsType(source, R.id.space1, "field 'space1'", Space.class);
        target.space2 = Utils.findRequiredViewAsType(source, R.id.space2, "field 'space2'", Space.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", BaseDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EGExchangeActivity.EgeVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.space1 = null;
        target.space2 = null;
        target.img = null;
    }
}
