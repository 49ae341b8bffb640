/*
 * Generated ButterKnife binder that fills ImgHolder's image and caption fields from the item view
 * on bind, and clears both on unbind.
 */
package com.minofen.insurance.module.carinsurance.compnonent;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class CarInsurance_ZiXunAdapter$ImgHolder$$ViewBinder<T extends CarInsurance_ZiXunAdapter.ImgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from the inflated layout, so a layout missing
    // these ids fails at bind time.
    target.mZiXunImg = finder.castView(finder.findRequiredView(source, R.id.zixun_img, "field 'mZiXunImg'"), R.id.zixun_img, "field 'mZiXunImg'");
    target.mZiXunTextInImg = finder.castView(finder.findRequiredView(source, R.id.text_inzixun_img, "field 'mZiXunTextInImg'"), R.id.text_inzixun_img, "field 'mZiXunTextInImg'");
  }

  @Override public void unbind(T target) {
    target.mZiXunImg = null;
    target.mZiXunTextInImg = null;
  }
}
