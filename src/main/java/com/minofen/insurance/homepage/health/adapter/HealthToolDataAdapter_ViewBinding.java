/*
 * Fills HealthToolDataAdapter's view fields from a source view by id, the sleep field from
 * heal_sleep_layout. A missing view fails with the field's name in the message.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class HealthToolDataAdapter_ViewBinding implements Unbinder {
    private HealthToolDataAdapter target;

    @UiThread
    public HealthToolDataAdapter_ViewBinding(HealthToolDataAdapter target, View source) {
        this.target = target;

        target.layout_step = Utils.findRequiredView(source, R.id.layout_step, "field 'layout_step'");
        target.layout_weight = Utils.findRequiredView(source, R.id.layout_weight, "field 'layout_weight'");
        target.layout_run = Utils.findRequiredView(source, R.id.layout_run, "field 'layout_run'");
        target.layout_jiyima = Utils.findRequiredView(source, R.id.layout_jiyima, "field 'layout_jiyima'");
        target.layout_remind_tips = Utils.findRequiredView(source, R.id.layout_remind_tips,
                "field 'layout_remind_tips'");
        target.img_tip_remind = Utils.findRequiredViewAsType(source, R.id
                .img_tip_remind, "field 'img_tip_remind'", ImageView.class);
        target.tv_remind_tip = Utils.findRequiredViewAsType(source, R.id.tv_remind_tip, "field 'tv_remind_tip'",
                TextView.class);
        target.health_sleep = Utils.findRequiredView(source, R.id.heal_sleep_layout, "field 'health_sleep'");
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
