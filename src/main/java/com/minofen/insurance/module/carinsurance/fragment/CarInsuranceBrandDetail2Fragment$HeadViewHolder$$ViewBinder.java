/*
 * Binds the single title TextView of CarInsuranceBrandDetail2Fragment's header holder from the
 * root it inflated, throwing if the id is missing; unbind clears it again.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class CarInsuranceBrandDetail2Fragment$HeadViewHolder$$ViewBinder<T extends CarInsuranceBrandDetail2Fragment.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  @Override public void unbind(T target) {
    target.titleText = null;
  }
}
