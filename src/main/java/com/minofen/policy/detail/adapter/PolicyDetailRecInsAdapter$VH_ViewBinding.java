/*
 * Looks up each view of a PolicyDetailRecInsAdapter.VH row by id, stores it in the holder's
 * fields, and clears those fields again on unbind. The constructor must run on the UI thread
 * against the inflated row view. unbind is the only step that releases the views, and after it the
 * binding keeps no reference to the holder.
 */
package com.minofen.policy.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class PolicyDetailRecInsAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PolicyDetailRecInsAdapter.VH target;

    @UiThread
    public PolicyDetailRecInsAdapter$VH_ViewBinding(PolicyDetailRecInsAdapter.VH target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout without these ids fails as soon as the row is
        // bound.
        target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", BaseDraweeView.class);
        target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_money_des = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tv_money_des'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        PolicyDetailRecInsAdapter.VH target = this.target;
        // A second unbind finds target already null and returns without touching the holder.
        if (target == null) {
            return;
        }
        this.target = null;
        target.img_product = null;
        target.tv_rmb = null;
        target.tv_title = null;
        target.tv_des = null;
        target.tv_money = null;
        target.tv_money_des = null;
        target.tv_unit = null;
        target.divider = null;
    }

}
