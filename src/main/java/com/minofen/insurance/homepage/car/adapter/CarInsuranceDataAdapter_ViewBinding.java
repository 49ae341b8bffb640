/*
 * Binds the eighteen views of CarInsuranceDataAdapter and releases them on unbind, following
 * ButterKnife's Unbinder contract. They are a container, title, icon and corner tag for each of
 * four tiles, plus two count badges. The constructor must run before the adapter's bindData or
 * listeners touch these fields. unbind leaves the adapter without any of them.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class CarInsuranceDataAdapter_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. Its null value marks the bindings as cleared.
     */
    private CarInsuranceDataAdapter target;

    /**
     * Each lookup fails with the field's name if the layout lacks the id, and the typed ones also
     * fail when the view is not of the stated class. The layout must therefore provide all
     * eighteen views.
     */
    @UiThread
    public CarInsuranceDataAdapter_ViewBinding(CarInsuranceDataAdapter target, View source) {
        this.target = target;

        // The four tile containers are plain Views because the adapter only toggles their
        // visibility and listens for their clicks.
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
        target.layout3 = Utils.findRequiredView(source, R.id.layout3, "field 'layout3'");
        target.layout4 = Utils.findRequiredView(source, R.id.layout4, "field 'layout4'");
        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
        target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
        target.tv_title4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tv_title4'", TextView.class);
        target.img_tag1 = Utils.findRequiredViewAsType(source, R.id.img_tag1, "field 'img_tag1'", BaseDraweeView.class);
        target.img_tag2 = Utils.findRequiredViewAsType(source, R.id.img_tag2, "field 'img_tag2'", BaseDraweeView.class);
        target.img_tag3 = Utils.findRequiredViewAsType(source, R.id.img_tag3, "field 'img_tag3'", BaseDraweeView.class);
        target.img_tag4 = Utils.findRequiredViewAsType(source, R.id.img_tag4, "field 'img_tag4'", BaseDraweeView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", BaseDraweeView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", BaseDraweeView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", BaseDraweeView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", BaseDraweeView.class);
        target.tv_count_3 = Utils.findRequiredViewAsType(source, R.id.tv_count_3, "field 'tv_count_3'", TextView.class);
        target.tv_count_4 = Utils.findRequiredViewAsType(source, R.id.tv_count_4, "field 'tv_count_4'", TextView.class);
    }

    /**
     * Overrides must call this method. It throws on a second call, and otherwise nulls the same
     * eighteen fields the constructor set.
     */
    @Override
    @CallSuper
    public void unbind() {
        CarInsuranceDataAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.layout4 = null;
        target.tv_title1 = null;
        target.tv_title2 = null;
        target.tv_title3 = null;
        target.tv_title4 = null;
        target.img_tag1 = null;
        target.img_tag2 = null;
        target.img_tag3 = null;
        target.img_tag4 = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.tv_count_3 = null;
        target.tv_count_4 = null;
    }
}
