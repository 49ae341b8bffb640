/*
 * Connects a PapaConfirmPwdFragment to its views. The password input is assigned to mInputView,
 * and taps on the confirm button reach onClick through a debouncing listener. unbind drops the
 * field reference.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaConfirmPwdFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaConfirmPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when password_input is missing; castView then checks that the view fits the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.password_input, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.password_input, "field 'mInputView'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The button keeps its listener; only the fragment's field is cleared.
    target.mInputView = null;
  }
}
