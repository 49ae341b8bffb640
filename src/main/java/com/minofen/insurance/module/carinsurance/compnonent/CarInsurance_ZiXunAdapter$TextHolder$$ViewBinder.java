/*
 * ButterKnife binder that looks up TextHolder's single text view by id on bind and sets it back to
 * null on unbind.
 */
package com.minofen.insurance.module.carinsurance.compnonent;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class CarInsurance_ZiXunAdapter$TextHolder$$ViewBinder<T extends CarInsurance_ZiXunAdapter.TextHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Throws at bind time if the inflated layout lacks zixun_text.
    target.mZiXunText = finder.castView(finder.findRequiredView(source, R.id.zixun_text, "field 'mZiXunText'"), R.id.zixun_text, "field 'mZiXunText'");
  }

  @Override public void unbind(T target) {
    target.mZiXunText = null;
  }
}
