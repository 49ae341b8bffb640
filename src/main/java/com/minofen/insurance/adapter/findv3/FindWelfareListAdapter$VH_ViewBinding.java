/*
 * Finds each view of a welfare row by id in the inflated item, stores it in the row holder, and
 * nulls those fields on unbind. The constructor must run before the row is bound, because
 * onBindViewHolder reads the fields without checks. unbind clears target first, so any later call
 * returns at once.
 */
package com.minofen.insurance.adapter.findv3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class FindWelfareListAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor; it becomes null once unbind has run.
     */
    private FindWelfareListAdapter.VH target;

    @UiThread
    public FindWelfareListAdapter$VH_ViewBinding(FindWelfareListAdapter.VH target, View source) {
        this.target = target;

        // img_icon and img_tag are bound as BaseDraweeView and later cast to SimpleDraweeView for
        // image loading, so the layout views must support both types.
        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", BaseDraweeView.class);
        target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.img_tag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'img_tag'", BaseDraweeView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.layout_btn = Utils.findRequiredView(source, R.id.layout_btn, "field 'layout_btn'");
        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    // Releases the bound views.
    @Override
    public void unbind() {
        FindWelfareListAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.img_icon = null;
        target.title_layout = null;
        target.tv_title = null;
        target.img_tag = null;
        target.tv_des = null;
        target.layout_btn = null;
        target.tv_btn = null;
        target.divider = null;
    }
}
