/*
 * Binds five views of the login verification layout to the fragment's fields. It routes clicks on
 * the get-code text and the confirm button to onViewClicked. Each missing view raises an error
 * naming the field.
 */
package com.minofen.insurance.module.devicemanage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class LoginVerifyFragment$$ViewBinder<T extends LoginVerifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneno, "field 'mTvPhoneNo'");
    target.mTvPhoneNo = finder.castView(view, R.id.phoneno, "field 'mTvPhoneNo'");
    view = finder.findRequiredView(source, R.id.verify_text, "field 'mVerifyText'");
    target.mVerifyText = finder.castView(view, R.id.verify_text, "field 'mVerifyText'");
    view = finder.findRequiredView(source, R.id.vcode, "field 'mEtCaptcha'");
    target.mEtCaptcha = finder.castView(view, R.id.vcode, "field 'mEtCaptcha'");
    view = finder.findRequiredView(source, R.id.tv_getvcode, "field 'mTvGetvcode' and method 'onViewClicked'");
    target.mTvGetvcode = finder.castView(view, R.id.tv_getvcode, "field 'mTvGetvcode'");
    // DebouncingOnClickListener drops clicks that arrive too quickly after the last one, so a
    // double tap triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button shares onViewClicked with the get-code text; the handler tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm, "field 'mConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPhoneNo = null;
    target.mVerifyText = null;
    target.mEtCaptcha = null;
    target.mTvGetvcode = null;
    target.mConfirmBtn = null;
  }
}
