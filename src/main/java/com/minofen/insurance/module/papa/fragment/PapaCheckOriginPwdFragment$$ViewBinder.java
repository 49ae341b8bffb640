/*
 * Connects a PapaCheckOriginPwdFragment to its inflated views. bind looks up the password input
 * under the given source and stores it in mInputView, then sends taps on the confirm button to the
 * fragment's onClick. unbind clears the field again.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaCheckOriginPwdFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaCheckOriginPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both password_input
    // and btn_confirm; the quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.password_input, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.password_input, "field 'mInputView'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is released; the click listener stays on the button view.
    target.mInputView = null;
  }
}
