/*
 * Looks up each row view by id in the inflated item and stores it into the matching field of
 * SelectInsuranceAdapter.VH, so the adapter can fill those fields when it binds a row.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class SelectInsuranceAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SelectInsuranceAdapter.VH target;

    @UiThread
    public SelectInsuranceAdapter$VH_ViewBinding(SelectInsuranceAdapter.VH target, View source) {
        this.target = target;

        // Each required lookup fails if the id is absent from the row layout, uses the quoted text
        // to name the field, and casts the view to the given class.
        target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", BaseDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_money_des = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tv_money_des'", TextView.class);
        // The divider is fetched as a plain View with no cast, because the adapter only changes
        // its visibility.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
