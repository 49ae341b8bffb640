/*
 * Binds the ten views of the recommendation row holder by resource id and clears them again. bind
 * looks up each id in the source view and casts it to the field's declared type. unbind sets the
 * same ten fields back to null.
 */
package com.minofen.insurance.module.carinsurance.compnonent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class CarInsurance_RecommendAdapter$Holder$$ViewBinder<T extends CarInsurance_RecommendAdapter.Holder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails for a missing id and uses the quoted field name in its message.
        // castView then converts the view to the field's type, here TextView.
        target.intro_ins_name = finder.castView(finder.findRequiredView(source, R.id.intro_ins_name, "field 'intro_ins_name'"), R.id.intro_ins_name, "field 'intro_ins_name'");
        target.intro_ins_buy1 = finder.castView(finder.findRequiredView(source, R.id.intro_ins_buy_type1, "field 'intro_ins_buy1'"), R.id.intro_ins_buy_type1, "field 'intro_ins_buy1'");
        target.intro_ins_buy2 = finder.castView(finder.findRequiredView(source, R.id.intro_ins_buy_type2, "field 'intro_ins_buy2'"), R.id.intro_ins_buy_type2, "field 'intro_ins_buy2'");
        // Divider lines are held as plain View, so no cast is applied.
        target.intro_ins_buy_line2 = finder.findRequiredView(source, R.id.intro_ins_buy_type_line2, "field 'intro_ins_buy_line2'");
        target.intro_ins_buy3 = finder.castView(finder.findRequiredView(source, R.id.intro_ins_buy_type3, "field 'intro_ins_buy3'"), R.id.intro_ins_buy_type3, "field 'intro_ins_buy3'");
        target.intro_ins_buy_line3 = finder.findRequiredView(source, R.id.intro_ins_buy_type_line3, "field 'intro_ins_buy_line3'");
        target.intro_ins_buy4 = finder.castView(finder.findRequiredView(source, R.id.intro_ins_buy_type4, "field 'intro_ins_buy4'"), R.id.intro_ins_buy_type4, "field 'intro_ins_buy4'");
        target.intro_ins_price = finder.castView(finder.findRequiredView(source, R.id.intro_ins_price, "field 'intro_ins_price'"), R.id.intro_ins_price, "field 'intro_ins_price'");
        target.up_qi_tag = finder.castView(finder.findRequiredView(source, R.id.up_qi_tag, "field 'up_qi_tag'"), R.id.up_qi_tag, "field 'up_qi_tag'");
        // The icon field is a Fresco SimpleDraweeView, so this cast targets that type.
        target.intro_ins_icon = finder.castView(finder.findRequiredView(source, R.id.intro_ins_icon, "field 'intro_ins_icon'"), R.id.intro_ins_icon, "field 'intro_ins_icon'");
    }

    /**
     * Nulling every field lets the holder drop its view references after unbinding.
     */
    @Override
    public void unbind(T target) {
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
