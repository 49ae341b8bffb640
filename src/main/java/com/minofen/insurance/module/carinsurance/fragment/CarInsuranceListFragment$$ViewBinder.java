/*
 * Binds the fragment's ListView field from the inflated view: bind looks up the required view with
 * id list, casts it and stores it in mList, and unbind clears that field.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class CarInsuranceListFragment$$ViewBinder<T extends com.minofen.insurance.module.carinsurance.fragment.CarInsuranceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
  }
}
