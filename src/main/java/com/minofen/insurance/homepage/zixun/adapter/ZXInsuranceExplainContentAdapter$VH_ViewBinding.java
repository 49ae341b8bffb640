/*
 * Binds the views of one ZXInsuranceExplainContentAdapter.VH to its fields by view id, and clears
 * them again on unbind. The constructor looks up each id in the given item view and assigns the
 * result to the matching field of the target holder. Butterknife's required-view lookups throw
 * when an id is missing, and the message names the field. unbind drops the target first and nulls
 * every field, so later calls do nothing.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class ZXInsuranceExplainContentAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the bound holder until unbind; null afterwards.
     */
    private ZXInsuranceExplainContentAdapter.VH target;

    @UiThread
    public ZXInsuranceExplainContentAdapter$VH_ViewBinding(ZXInsuranceExplainContentAdapter.VH target, View source) {
        this.target = target;
        // Each lookup fails with the quoted field description if the id is absent from source;
        // typed lookups also check the view class.
        target.view_color_tag = Utils.findRequiredView(source, R.id.view_color_tag, "field 'view_color_tag'");
        target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_watcher_count = Utils.findRequiredViewAsType(source, R.id.tv_watcher_count, "field 'tv_watcher_count'", TextView.class);
        target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
        target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
        target.layout_content1 = Utils.findRequiredView(source, R.id.layout_content1, "field 'layout_content1'");
        target.layout_content2 = Utils.findRequiredView(source, R.id.layout_content2, "field 'layout_content2'");
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ZXInsuranceExplainContentAdapter.VH target = this.target;
        // A second unbind finds target already null and returns at once.
        if (target == null) {
            return;
        }
        this.target = null;
        target.view_color_tag = null;
        target.layout_title = null;
        target.tv_title = null;
        target.tv_watcher_count = null;
        target.tv_content1 = null;
        target.tv_content2 = null;
        target.layout_content1 = null;
        target.layout_content2 = null;
        target.divider = null;
    }

}
