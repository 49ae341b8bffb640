/*
 * Connects a welfare-row holder to ten views of its item layout and releases them on unbind. The
 * text and image views are checked against their classes. The divider, the extra section and the
 * three status sections are kept as plain View, and the holder only changes their visibility.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class EGExchangeActivity$EgwVH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGExchangeActivity.EgwVH target;

    @UiThread
    public EGExchangeActivity$EgwVH_ViewBinding(EGExchangeActivity.EgwVH target, View source) {
        this.target = target;

        // findRequiredView checks only that the view is present, not its class; any of these ten
        // ids absent from source makes holder creation throw, so a layout that lacks one fails
        // when the holder is built rather than when a row is bound.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", BaseDraweeView.class);
        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.layout_extra = Utils.findRequiredView(source, R.id.layout_extra, "field 'layout_extra'");
        target.tv_extra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tv_extra'", TextView.class);
        target.layout_status1_2 = Utils.findRequiredView(source, R.id.layout_status1_2, "field 'layout_status1_2'");
        target.layout_status3 = Utils.findRequiredView(source, R.id.layout_status3, "field 'layout_status3'");
        target.layout_status4 = Utils.findRequiredView(source, R.id.layout_status4, "field 'layout_status4'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EGExchangeActivity.EgwVH target = this.target;
        // On a repeated unbind target is already null, so this throws an IllegalStateException
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.img = null;
        target.tv_btn = null;
        target.tv_title = null;
        target.tv_money = null;
        target.layout_extra = null;
        target.tv_extra = null;
        target.layout_status1_2 = null;
        target.layout_status3 = null;
        target.layout_status4 = null;
    }
}
