/*
 * Connects a PapaContactEditorFragment to its views. The name and phone edit texts go into mEtName
 * and mETPhone, and taps on bottom_btn are forwarded through a debouncing listener to onClick.
 * unbind clears both fields so the fragment no longer holds the views.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaContactEditorFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaContactEditorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups throw if et_name or et_phoneno is absent from the layout.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phoneno, "field 'mETPhone'");
    target.mETPhone = finder.castView(view, R.id.et_phoneno, "field 'mETPhone'");
    // The button is not stored in a field; it only receives the listener.
    view = finder.findRequiredView(source, R.id.bottom_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Both edit-text fields are nulled; the button listener is left in place.
    target.mEtName = null;
    target.mETPhone = null;
  }
}
