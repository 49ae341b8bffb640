/*
 * Butter Knife binding that finds the height screen's next-step button, tip text and height wheel
 * in the given view, assigns them to the activity's fields, and sets them back to null on unbind.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;

public class WsHeightSetActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WsHeightSetActivity target;

    @UiThread
    public WsHeightSetActivity_ViewBinding(WsHeightSetActivity wsHeightSetActivity, View view) {
        this.target = wsHeightSetActivity;
        // Each lookup throws if the id is absent or the view has another type, so a layout without
        // these ids cannot be bound.
        wsHeightSetActivity.tv_next_step = Utils.findRequiredViewAsType(view, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
        wsHeightSetActivity.tv_step_tips = Utils.findRequiredViewAsType(view, R.id.tv_step_tips, "field 'tv_step_tips'", TextView.class);
        wsHeightSetActivity.height_wheel_view = Utils.findRequiredViewAsType(view, R.id.height_wheel_view, "field 'height_wheel_view'", WheelView.class);
    }

    @Override
    public void unbind() {
        WsHeightSetActivity wsHeightSetActivity = this.target;
        // Clearing target first makes a second unbind stop at the null check.
        this.target = null;
        if (wsHeightSetActivity == null) {
            return;
        }
        wsHeightSetActivity.tv_next_step = null;
        wsHeightSetActivity.tv_step_tips = null;
        wsHeightSetActivity.height_wheel_view = null;
    }
}
