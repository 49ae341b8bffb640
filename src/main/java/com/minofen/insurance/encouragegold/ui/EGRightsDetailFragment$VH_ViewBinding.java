/*
 * Binds the views of one rights list row to the fields of an EGRightsDetailFragment.VH and clears
 * them again. The constructor looks each view up by id under the row's root view and stores it on
 * the holder. unbind nulls the same fields and drops the holder, so it can run only once per
 * binding.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class EGRightsDetailFragment$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGRightsDetailFragment.VH target;

    @UiThread
    public EGRightsDetailFragment$VH_ViewBinding(EGRightsDetailFragment.VH target, View source) {
        this.target = target;

        // Each lookup is required: Butter Knife's Utils throws when the id is missing from the
        // inflated row or the view is not of the given class, and the message names the field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.img_ins = Utils.findRequiredViewAsType(source, R.id.img_ins, "field 'img_ins'", ImageView.class);
        target.ins_des = Utils.findRequiredViewAsType(source, R.id.ins_des, "field 'ins_des'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        target.layout_extra = Utils.findRequiredView(source, R.id.layout_extra, "field 'layout_extra'");
        target.tv_extra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tv_extra'", TextView.class);
    }

    @Override
    public void unbind() {
        EGRightsDetailFragment.VH target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        target.img_ins = null;
        target.ins_des = null;
        target.tv_money = null;
        target.tv_time = null;
        target.tv_btn = null;
        target.layout_extra = null;
        target.tv_extra = null;
    }
}
