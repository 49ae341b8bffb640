/*
 * Butter Knife binder for the recommend adapter's Holder. bind looks up each required view by id
 * in the source view and assigns it to the matching holder field, casting it to that field's type.
 * unbind clears the same ten fields. findRequiredView fails when an id is missing from the layout;
 * the description string names the field in that error.
 */
package com.minofen.insurance.module.carinsurance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class CarInsurance_RecommendAdapter$Holder$$ViewBinder<T extends CarInsurance_RecommendAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intro_ins_name, "field 'intro_ins_name'");
    target.intro_ins_name = finder.castView(view, R.id.intro_ins_name, "field 'intro_ins_name'");
    view = finder.findRequiredView(source, R.id.intro_ins_buy_type1, "field 'intro_ins_buy1'");
    target.intro_ins_buy1 = finder.castView(view, R.id.intro_ins_buy_type1, "field 'intro_ins_buy1'");
    view = finder.findRequiredView(source, R.id.intro_ins_buy_type2, "field 'intro_ins_buy2'");
    target.intro_ins_buy2 = finder.castView(view, R.id.intro_ins_buy_type2, "field 'intro_ins_buy2'");
    view = finder.findRequiredView(source, R.id.intro_ins_buy_type_line2, "field 'intro_ins_buy_line2'");
    // The two divider lines are declared as plain View fields, so they are assigned without
    // castView.
    target.intro_ins_buy_line2 = view;
    view = finder.findRequiredView(source, R.id.intro_ins_buy_type3, "field 'intro_ins_buy3'");
    target.intro_ins_buy3 = finder.castView(view, R.id.intro_ins_buy_type3, "field 'intro_ins_buy3'");
    view = finder.findRequiredView(source, R.id.intro_ins_buy_type_line3, "field 'intro_ins_buy_line3'");
    target.intro_ins_buy_line3 = view;
    view = finder.findRequiredView(source, R.id.intro_ins_buy_type4, "field 'intro_ins_buy4'");
    target.intro_ins_buy4 = finder.castView(view, R.id.intro_ins_buy_type4, "field 'intro_ins_buy4'");
    view = finder.findRequiredView(source, R.id.intro_ins_price, "field 'intro_ins_price'");
    target.intro_ins_price = finder.castView(view, R.id.intro_ins_price, "field 'intro_ins_price'");
    view = finder.findRequiredView(source, R.id.up_qi_tag, "field 'up_qi_tag'");
    target.up_qi_tag = finder.castView(view, R.id.up_qi_tag, "field 'up_qi_tag'");
    view = finder.findRequiredView(source, R.id.intro_ins_icon, "field 'intro_ins_icon'");
    target.intro_ins_icon = finder.castView(view, R.id.intro_ins_icon, "field 'intro_ins_icon'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above leaves the holder with no references to views.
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
