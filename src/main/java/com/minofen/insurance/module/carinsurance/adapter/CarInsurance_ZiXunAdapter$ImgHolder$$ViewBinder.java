/*
 * Binds the image holder's two fields to the views with ids zixun_img and text_inzixun_img inside
 * the item view, and unbind sets both fields back to null; findRequiredView is used for both, so
 * neither view may be missing.
 */
package com.minofen.insurance.module.carinsurance.adapter;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class CarInsurance_ZiXunAdapter$ImgHolder$$ViewBinder<T extends CarInsurance_ZiXunAdapter.ImgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mZiXunImg = finder.castView(finder.findRequiredView(source, R.id.zixun_img, "field 'mZiXunImg'"), R.id.zixun_img, "field 'mZiXunImg'");
    target.mZiXunTextInImg = finder.castView(finder.findRequiredView(source, R.id.text_inzixun_img, "field 'mZiXunTextInImg'"), R.id.text_inzixun_img, "field 'mZiXunTextInImg'");
  }

  @Override public void unbind(T target) {
    target.mZiXunImg = null;
    target.mZiXunTextInImg = null;
  }
}
