/*
 * Connects PolicyDetailRecommendComponent's annotated fields to views found by id under a source
 * view, and clears them again on unbind. The constructor fills all nine fields at once. Butter
 * Knife's required lookups raise an error naming the field given in the description string when an
 * id is missing or has the wrong view type. After unbind the binding keeps no reference to the
 * component.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;

public class PolicyDetailRecommendComponent_ViewBinding implements Unbinder {

    private PolicyDetailRecommendComponent target;
    @UiThread
    public PolicyDetailRecommendComponent_ViewBinding(PolicyDetailRecommendComponent target, View source) {
        this.target = target;


        target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_money_des = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tv_money_des'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        // recommend_ll is declared as a plain View, so it is looked up without a type check.
        target.recommend_ll = Utils.findRequiredView(source,R.id.recommend_product,"field 'recommend_ll'");
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", SimpleDraweeView.class);
        target.recommendIcon = Utils.findRequiredViewAsType(source, R.id.recommend_icon_cms, "field 'recommendIcon'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        PolicyDetailRecommendComponent target = this.target;
        // A second unbind call fails here instead of silently clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so this binding never
        // holds on to the component after unbind.
        this.target = null;
        target.tv_rmb = null;
        target.tv_title = null;
        target.tv_des = null;
        target.tv_money = null;
        target.tv_money_des = null;
        target.tv_unit = null;
        target.recommend_ll = null;
        target.imgProduct = null;
        target.recommendIcon = null;
    }
}
