/*
 * Connects a PapaSetNewPwdFragment to its views. The password input is stored in mInputView, and
 * confirm taps reach onClick through a debouncing listener. unbind clears the field.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaSetNewPwdFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaSetNewPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if password_input is missing; castView then checks that the view fits the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.password_input, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.password_input, "field 'mInputView'");
    // The confirm button is not kept in a field; it only gets the listener.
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
    // Only mInputView is released; the listener remains on btn_confirm.
    target.mInputView = null;
  }
}
