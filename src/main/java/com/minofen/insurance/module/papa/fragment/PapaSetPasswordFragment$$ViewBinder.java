/*
 * Binds the password field and confirm button of PapaSetPasswordFragment from an inflated layout:
 * bind stores the EditText in mPwdInput and routes confirm clicks to onClick, and unbind clears
 * the field.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaSetPasswordFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaSetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_input, "field 'mPwdInput'");
    target.mPwdInput = finder.castView(view, R.id.password_input, "field 'mPwdInput'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // Clicks pass through a debouncing listener, so rapid repeat taps are dropped before they
    // reach the fragment's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mPwdInput = null;
  }
}
