/*
 * Connects a PapaHelperFragment to its views. The button container is stored as a plain View in
 * mBtnContainer, and taps on btn are sent through a debouncing listener to onClick. unbind clears
 * the container field.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaHelperFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaHelperFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No cast is needed because the field is declared as View.
    view = finder.findRequiredView(source, R.id.btn_container, "field 'mBtnContainer'");
    target.mBtnContainer = view;
    // btn has no field; it only gets the listener.
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listener on btn is not removed here.
    target.mBtnContainer = null;
  }
}
