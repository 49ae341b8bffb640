/*
 * Connects the five annotated fields of HealthServiceDataAdapter to views found under a source
 * view, and sets them back to null when unbind is called.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class HealthServiceDataAdapter_ViewBinding implements Unbinder {
    private HealthServiceDataAdapter target;

    @UiThread
    public HealthServiceDataAdapter_ViewBinding(HealthServiceDataAdapter target, View source) {
        this.target = target;

        // Butter Knife's findRequiredView throws when the id is missing and names the field in its
        // message; findRequiredViewAsType also casts the view to TextView.
        target.layout_more = Utils.findRequiredView(source, R.id.layout_more, "field 'layout_more'");
        target.moreText = Utils.findRequiredViewAsType(source, R.id.tv_enter_mall, "field 'moreText'", TextView.class);
        target.third_servcie_layout = Utils.findRequiredView(source, R.id.children_medical_service, "field 'third_servcie_layout'");
        target.first_service_layout = Utils.findRequiredView(source, R.id.first_service_layout, "field 'first_service_layout'");
        target.sec_service_layout = Utils.findRequiredView(source, R.id.sec_service_layout, "field 'sec_service_layout'");
    }

    @Override
    public void unbind() {
        HealthServiceDataAdapter target = this.target;
        if (target == null) {
            return;
        }
        // target is cleared first, so a second unbind returns early; only the five annotated
        // fields are reset, not the tile views or serviceViews.
        this.target = null;

        target.layout_more = null;
        target.moreText = null;
        target.third_servcie_layout = null;
        target.first_service_layout = null;
        target.sec_service_layout = null;
    }

}
