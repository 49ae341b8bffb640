/*
 * Looks up the web, activity, information and welfare views of ProductHeaderComponent by id and
 * assigns them to its fields. ButterKnife.bind in the component's constructor is what triggers
 * this. A missing view, or one of the wrong class, makes findRequiredViewAsType fail. unbind nulls
 * all four fields and the target, and a second unbind throws IllegalStateException.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductHeaderComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductHeaderComponent target;

    @UiThread
    public ProductHeaderComponent_ViewBinding(ProductHeaderComponent target, View source) {
        this.target = target;

        target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
        target.informationComponent = Utils.findRequiredViewAsType(source, R.id.information_layout, "field 'informationComponent'", ProductInformationComponent.class);
        target.walfareComponent = Utils.findRequiredViewAsType(source, R.id.walfare_layout, "field 'walfareComponent'", ProductWalfareComponent.class);
    }

    @Override
    public void unbind() {
        ProductHeaderComponent target = this.target;
        // target is null only after an earlier unbind, so this check stops the fields from being
        // cleared twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webLayout = null;
        target.activityLayout = null;
        target.informationComponent = null;
        target.walfareComponent = null;
    }
}
