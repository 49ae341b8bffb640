/*
 * Binds and releases the row views of a travel product holder. bind looks up each of eight ids
 * with findRequiredView, which fails with an error naming the field if the id is absent, then
 * casts the view to the field's declared type. unbind clears the same eight fields so the holder
 * no longer references the row's views.
 */
package com.minofen.insurance.module.travel.compnoent.main;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class TravelProductDelegate$ProductHolder$$ViewBinder<T extends TravelProductDelegate.ProductHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that ProductHolder's constructor passes to ButterKnife.bind.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productImageView, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.productImageView, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.productNameTxt, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.productNameTxt, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.priceTxt, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.priceTxt, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.text_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.text_desc, "field 'mDesc'");
    // The header and divider fields are typed as plain View, so they take the found view without a
    // cast.
    view = finder.findRequiredView(source, R.id.product_header, "field 'mHeader'");
    target.mHeader = view;
    view = finder.findRequiredView(source, R.id.text_header, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.text_header, "field 'mHeaderText'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.text_desc_2, "field 'mDesc2'");
    target.mDesc2 = finder.castView(view, R.id.text_desc_2, "field 'mDesc2'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mProductName = null;
    target.mPrice = null;
    target.mDesc = null;
    target.mHeader = null;
    target.mHeaderText = null;
    target.mDivider = null;
    target.mDesc2 = null;
  }
}
