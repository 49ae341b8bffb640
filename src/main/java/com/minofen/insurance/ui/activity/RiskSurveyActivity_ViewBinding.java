/*
 * Points RiskSurveyActivity's annotated view fields at views found by id under a given root, and
 * clears them again on unbind. The activity's initView reads these fields, so it relies on this
 * constructor having run. The six check icons are not set here; the activity looks them up itself.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class RiskSurveyActivity_ViewBinding implements Unbinder {
    private RiskSurveyActivity target;

    public RiskSurveyActivity_ViewBinding(RiskSurveyActivity target, View source) {
        this.target = target;

        // The ButterKnife lookups throw an IllegalStateException naming the field when an id is
        // absent, and the typed form also fails on a wrong view class. A layout that lacks any of
        // these ids therefore fails at bind time rather than later with a null.
        target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        target.item_risk_adult = Utils.findRequiredView(source, R.id.item_risk_adult, "field 'item_risk_adult'");
        target.item_risk_woman = Utils.findRequiredView(source, R.id.item_risk_woman, "field 'item_risk_woman'");
        target.item_risk_parent = Utils.findRequiredView(source, R.id.item_risk_parent, "field 'item_risk_parent'");
        target.item_risk_accident = Utils.findRequiredView(source, R.id.item_risk_accident, "field 'item_risk_accident'");
        target.item_risk_children = Utils.findRequiredView(source, R.id.item_risk_children, "field 'item_risk_children'");
        target.item_risk_flight_delay = Utils.findRequiredView(source, R.id.item_risk_flight_delay, "field 'item_risk_flight_delay'");
        target.layout_start = Utils.findRequiredView(source, R.id.layout_start, "field 'layout_start'");
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this binding drops its reference. A second
        // unbind finds target null and returns without doing anything.
        RiskSurveyActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Nulling each field releases the activity's references to views it no longer shows.
        target.tv_skip = null;
        target.item_risk_adult = null;
        target.item_risk_woman = null;
        target.item_risk_parent = null;
        target.item_risk_accident = null;
        target.item_risk_children = null;
        target.item_risk_flight_delay = null;
        target.layout_start = null;
        target.tv_start = null;
        target.img_start = null;
    }

}
