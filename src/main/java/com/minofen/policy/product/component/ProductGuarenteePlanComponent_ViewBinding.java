/*
 * Looks up the two views ProductGuarenteePlanComponent needs by id and assigns them to its fields.
 * ButterKnife.bind finds this class by its name and calls the constructor. findRequiredViewAsType
 * fails when a view is missing or of another type. unbind clears the fields once and throws on a
 * second call.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductGuarenteePlanComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductGuarenteePlanComponent target;

    @UiThread
    public ProductGuarenteePlanComponent_ViewBinding(ProductGuarenteePlanComponent target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ScrollableTabLayout.class);
        target.liabilityLayout = Utils.findRequiredViewAsType(source, R.id.liability_layout, "field 'liabilityLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ProductGuarenteePlanComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        target.liabilityLayout = null;
    }
}
