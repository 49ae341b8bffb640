/*
 * Finds the weighing screen's views in the given view tree, stores them in fields of
 * WsWeightGetActivity, and clears them all in unbind. The constructor must come first, and unbind
 * may run once, since a second call finds the stored target null and throws. A missing id or a
 * view of the wrong class makes the constructor throw an IllegalStateException that names the
 * field.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class WsWeightGetActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WsWeightGetActivity target;

    /**
     * Runs on the UI thread with source holding the inflated layout. If a lookup fails, the fields
     * bound before it stay set and the ones after it are not touched.
     */
    @UiThread
    public WsWeightGetActivity_ViewBinding(WsWeightGetActivity target, View source) {
        this.target = target;

        target.img_voice_icon = Utils.findRequiredViewAsType(source, R.id.img_voice_icon, "field 'img_voice_icon'", ImageView.class);

        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", BaseDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);

        // layout_tips, layout_data_show and layout_retry are bound as plain View, so only their
        // ids must exist. The views inside them are checked by class.
        target.layout_tips = Utils.findRequiredView(source, R.id.layout_tips, "field 'layout_tips'");
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.img_tips = Utils.findRequiredViewAsType(source, R.id.img_tips, "field 'img_tips'", ImageView.class);
        target.tv_voice_tips = Utils.findRequiredViewAsType(source, R.id.tv_voice_tips, "field 'tv_voice_tips'", TextView.class);
        target.tv_fat_invalid_tips = Utils.findRequiredViewAsType(source, R.id.tv_fat_invalid_tips, "field 'tv_fat_invalid_tips'", TextView.class);
        target.img_remind = Utils.findRequiredViewAsType(source, R.id.img_remind, "field 'img_remind'", ImageView.class);

        target.layout_data_show = Utils.findRequiredView(source, R.id.layout_data_show, "field 'layout_data_show'");
        target.tv_weight_integer = Utils.findRequiredViewAsType(source, R.id.tv_weight_integer, "field 'tv_weight_integer'", TextView.class);
        target.tv_weight_decimal = Utils.findRequiredViewAsType(source, R.id.tv_weight_decimal, "field 'tv_weight_decimal'", TextView.class);

        target.layout_retry = Utils.findRequiredView(source, R.id.layout_retry, "field 'layout_retry'");
        target.tv_retry_btn = Utils.findRequiredViewAsType(source, R.id.tv_retry_btn, "field 'tv_retry_btn'", TextView.class);
        // The two retry buttons need separate ids. Pointing both at one id would bind the same
        // view twice.
        target.tv_retry_btn2 = Utils.findRequiredViewAsType(source, R.id.tv_retry_btn2, "field 'tv_retry_btn2'", TextView.class);
        target.tv_check_info = Utils.findRequiredViewAsType(source, R.id.tv_check_info, "field 'tv_check_info'", TextView.class);
        target.img_remind_nodata = Utils.findRequiredViewAsType(source, R.id.img_remind_nodata, "field 'img_remind_nodata'", ImageView.class);
        // This must be a BaseDraweeView in the layout, the same class required for img_head.
        target.img_weighting = Utils.findRequiredViewAsType(source, R.id.img_weighting, "field 'img_weighting'", BaseDraweeView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so the nulling below can still reach it after
        // this.target is cleared, and a repeated call throws.
        WsWeightGetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Each field set by the constructor is nulled here. A newly bound field must be added both
        // above and here, or its view stays referenced.
        target.img_voice_icon = null;

        target.img_head = null;
        target.tv_name = null;

        target.layout_tips = null;
        target.tv_tips = null;
        target.img_tips = null;
        target.tv_voice_tips = null;
        target.tv_fat_invalid_tips = null;
        target.img_remind = null;

        target.layout_data_show = null;
        target.tv_weight_integer = null;
        target.tv_weight_decimal = null;

        target.layout_retry = null;
        target.tv_retry_btn = null;
        target.tv_retry_btn2 = null;
        target.tv_check_info = null;
        target.img_remind_nodata = null;
        target.img_weighting = null;
    }
}
