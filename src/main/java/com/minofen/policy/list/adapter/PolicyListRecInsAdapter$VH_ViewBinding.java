/*
 * Fills the seven view fields of PolicyListRecInsAdapter.VH from an item view, and clears them
 * again on unbind. The constructor finds each field by its resource id inside source. unbind drops
 * the holder reference before it nulls those same fields, so a second unbind does nothing.
 */
package com.minofen.policy.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class PolicyListRecInsAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PolicyListRecInsAdapter.VH target;

    @UiThread
    public PolicyListRecInsAdapter$VH_ViewBinding(PolicyListRecInsAdapter.VH target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", BaseDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_money_des = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tv_money_des'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        PolicyListRecInsAdapter.VH target = this.target;
        // This holds after a first unbind, so repeated calls return here without touching the
        // holder.
        if (target == null) {
            return;
        }
        this.target = null;

        target.img_product = null;
        target.tv_title = null;
        target.tv_des = null;
        target.tv_money = null;
        target.tv_money_des = null;
        target.tv_unit = null;
        target.divider = null;
    }
}
