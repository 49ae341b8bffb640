/*
 * Wires a fragment's views to its fields and click handler at bind time, and clears those fields
 * at unbind. bind finds five required views by resource ID in source and casts each to its field
 * type. It attaches a debouncing click listener to three of them, and all three call the target's
 * single onViewClicked, which tells them apart by view ID.
 */
package com.minofen.insurance.module.mashanghua.credit.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

/**
 * Works for the fragment or any subclass; it assigns the target's package-visible fields directly.
 */
public class MshBindPhoneFragment$$ViewBinder<T extends MshBindPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error thrown when the ID is missing. The view is kept
    // in the local variable so the listener below goes on the same instance that was cast.
    view = finder.findRequiredView(source, R.id.close_no_edit_img, "field 'closeNoEditImg' and method 'onViewClicked'");
    target.closeNoEditImg = (FrameLayout) finder.castView(view, R.id.close_no_edit_img, "field 'closeNoEditImg'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so a
    // double tap produces one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one expression, because no listener
    // needs the reference.
    target.editNo = (EditText) finder.castView(finder.findRequiredView(source, R.id.edit_no, "field 'editNo'"), R.id.edit_no, "field 'editNo'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerifyCode = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; listeners set in bind are not removed here.
    target.closeNoEditImg = null;
    target.editNo = null;
    target.tvGetCode = null;
    target.etVerifyCode = null;
    target.btnSubmit = null;
  }
}
