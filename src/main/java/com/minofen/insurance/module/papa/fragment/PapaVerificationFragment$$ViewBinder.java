/*
 * Binds the PapaInputView with id password_input into PapaVerificationFragment.mInputView, failing
 * if the layout lacks that id, and clears the reference on unbind.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class PapaVerificationFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaVerificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_input, "field 'mInputView'");
    // castView returns the type the field expects, here PapaInputView.
    target.mInputView = finder.castView(view, R.id.password_input, "field 'mInputView'");
  }

  @Override
  public void unbind(T target) {
    target.mInputView = null;
  }
}
