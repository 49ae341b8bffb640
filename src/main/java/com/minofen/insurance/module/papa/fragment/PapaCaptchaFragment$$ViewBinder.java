/*
 * Binds PapaCaptchaFragment's code field, get-code button and top label from the layout by id.
 * Clicks on both the get-code button and btn_confirm go to the fragment's onClick through
 * debouncing listeners. unbind clears the three fields.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaCaptchaFragment$$ViewBinder<T extends PapaCaptchaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.getCaptcha, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = finder.castView(view, R.id.getCaptcha, "field 'mTvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toptv, "field 'mTopTv'");
    target.mTopTv = finder.castView(view, R.id.toptv, "field 'mTopTv'");
    // btn_confirm gets only a click listener, with no field, so its description names just the
    // method.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEt = null;
    target.mTvCode = null;
    target.mTopTv = null;
  }
}
