/*
 * Binds the ListView with id list into CarInsuranceBrandDetail1Fragment.list when the fragment
 * calls ButterKnife.bind; a missing id throws, and unbind resets the field to null.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class CarInsuranceBrandDetail1Fragment$$ViewBinder<T extends CarInsuranceBrandDetail1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
