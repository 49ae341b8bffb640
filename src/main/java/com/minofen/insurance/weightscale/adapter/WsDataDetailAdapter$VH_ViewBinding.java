/*
 * Connects the views of one WsDataDetailAdapter row to the holder's fields by resource id, and
 * clears them again on unbind. The constructor must run after the item layout is inflated, because
 * it looks every view up inside source.
 */
package com.minofen.insurance.weightscale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class WsDataDetailAdapter$VH_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private WsDataDetailAdapter.VH target;

    @UiThread
    public WsDataDetailAdapter$VH_ViewBinding(WsDataDetailAdapter.VH target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field description if the id is not found under
        // source; the AsType variants also cast the view to the given class.
        target.layout_content_view = Utils.findRequiredView(source, R.id.layout_content_view, "field 'layout_content_view'");
        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.img_operate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'img_operate'", ImageView.class);
        target.layout_content_detail_view = Utils.findRequiredViewAsType(source, R.id.layout_content_detail_view, "field 'layout_content_detail_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WsDataDetailAdapter.VH target = this.target;
        // Unbind takes effect once: target is cleared before the fields, so a second call returns
        // here.
        if (target == null) {
            return;
        }
        this.target = null;

        target.layout_content_view = null;
        target.img_icon = null;
        target.tv_title = null;
        target.tv_description = null;
        target.tv_tag = null;
        target.img_operate = null;
        target.layout_content_detail_view = null;
    }

}
