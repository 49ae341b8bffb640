/*
 * Looks up each view of a recommendation row by id, stores it in the matching field of a
 * CarInsurance_RecommendAdapter.Holder, and later clears those fields again. The constructor must
 * run before any holder field is read. unbind may run only once; a second call throws because the
 * target reference is already null.
 */
package com.minofen.policy.insurance.carinsurance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;

public class CarInsurance_RecommendAdapter$Holder_ViewBinding implements Unbinder {
    private CarInsurance_RecommendAdapter.Holder target;

    @UiThread
    public CarInsurance_RecommendAdapter$Holder_ViewBinding(CarInsurance_RecommendAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing or the
        // view has another type, so the row layout must contain all ten ids. Some field names
        // differ from their ids; for example, intro_ins_buy1 is filled from intro_ins_buy_type1.
        target.intro_ins_name = Utils.findRequiredViewAsType(source, R.id.intro_ins_name, "field 'intro_ins_name'", TextView.class);
        target.intro_ins_buy1 = Utils.findRequiredViewAsType(source, R.id.intro_ins_buy_type1, "field 'intro_ins_buy1'", TextView.class);
        target.intro_ins_buy2 = Utils.findRequiredViewAsType(source, R.id.intro_ins_buy_type2, "field 'intro_ins_buy2'", TextView.class);
        // The two dividers are plain Views, so they are found without a type cast.
        target.intro_ins_buy_line2 = Utils.findRequiredView(source, R.id.intro_ins_buy_type_line2, "field 'intro_ins_buy_line2'");
        target.intro_ins_buy3 = Utils.findRequiredViewAsType(source, R.id.intro_ins_buy_type3, "field 'intro_ins_buy3'", TextView.class);
        target.intro_ins_buy_line3 = Utils.findRequiredView(source, R.id.intro_ins_buy_type_line3, "field 'intro_ins_buy_line3'");
        target.intro_ins_buy4 = Utils.findRequiredViewAsType(source, R.id.intro_ins_buy_type4, "field 'intro_ins_buy4'", TextView.class);
        target.intro_ins_price = Utils.findRequiredViewAsType(source, R.id.intro_ins_price, "field 'intro_ins_price'", TextView.class);
        target.up_qi_tag = Utils.findRequiredViewAsType(source, R.id.up_qi_tag, "field 'up_qi_tag'", TextView.class);
        target.intro_ins_icon = Utils.findRequiredViewAsType(source, R.id.intro_ins_icon, "field 'intro_ins_icon'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        CarInsurance_RecommendAdapter.Holder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind hits the check above
        // instead of nulling the fields a second time.
        this.target = null;

        target.intro_ins_name = null;
        target.intro_ins_buy1 = null;
        target.intro_ins_buy2 = null;
        target.intro_ins_buy_line2 = null;
        target.intro_ins_buy3 = null;
        target.intro_ins_buy_line3 = null;
        target.intro_ins_buy4 = null;
        target.intro_ins_price = null;
        target.up_qi_tag = null;
        target.intro_ins_icon = null;
    }
}
