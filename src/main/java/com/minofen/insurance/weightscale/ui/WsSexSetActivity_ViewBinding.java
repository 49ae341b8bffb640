/*
 * Binds three views from WsSexSetActivity's layout into the activity's fields when constructed,
 * and clears them again on unbind. The stored target reference is what marks the binding as live.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class WsSexSetActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private WsSexSetActivity target;

    @UiThread
    public WsSexSetActivity_ViewBinding(WsSexSetActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field name goes into that error.
        target.tv_next_step = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
        target.img_male = Utils.findRequiredViewAsType(source, R.id.img_male, "field 'img_male'", ImageView.class);
        target.img_female = Utils.findRequiredViewAsType(source, R.id.img_female, "field 'img_female'", ImageView.class);
    }

    @Override
    public void unbind() {
        WsSexSetActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_next_step = null;
        target.img_male = null;
        target.img_female = null;
    }
}
