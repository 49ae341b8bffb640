/*
 * Binds the age wheel and the start button of WsAgeSetActivity by id and clears them on unbind.
 * The constructor must run first, and a second unbind throws because target is already null.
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

public class WsAgeSetActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WsAgeSetActivity target;

    @UiThread
    public WsAgeSetActivity_ViewBinding(WsAgeSetActivity target, View source) {
        this.target = target;

        // Both lookups fail at once if the id is absent or the view has a different type, before
        // the activity ever uses these fields.
        target.age_wheel_view = Utils.findRequiredViewAsType(source, R.id.age_wheel_view, "field 'age_wheel_view'", WheelView.class);
        target.tv_start_get_weight = Utils.findRequiredViewAsType(source, R.id.tv_start_get_weight, "field 'tv_start_get_weight'", TextView.class);
    }

    @Override
    public void unbind() {
        WsAgeSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.age_wheel_view = null;
        target.tv_start_get_weight = null;
    }
}
