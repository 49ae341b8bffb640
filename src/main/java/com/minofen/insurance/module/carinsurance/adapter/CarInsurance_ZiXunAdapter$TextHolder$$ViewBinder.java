/*
 * Finds the required zixun_text view in the item view, casts it into the text holder's mZiXunText
 * field, and clears that field again on unbind.
 */
package com.minofen.insurance.module.carinsurance.adapter;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class CarInsurance_ZiXunAdapter$TextHolder$$ViewBinder<T extends CarInsurance_ZiXunAdapter.TextHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mZiXunText = finder.castView(finder.findRequiredView(source, R.id.zixun_text, "field 'mZiXunText'"), R.id.zixun_text, "field 'mZiXunText'");
  }

  @Override public void unbind(T target) {
    target.mZiXunText = null;
  }
}
