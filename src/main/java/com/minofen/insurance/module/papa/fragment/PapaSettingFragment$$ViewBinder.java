/*
 * Wires PapaSettingFragment's views from the inflated layout: two status TextViews, two row
 * containers and a question view. Each of the three clickable views gets a debouncing listener
 * that forwards to the same onClick, which tells them apart by id. unbind clears the four fields
 * but leaves the listeners on the views.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaSettingFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.papa_contact_status, "field 'mContactStatus'");
    target.mContactStatus = finder.castView(view, R.id.papa_contact_status, "field 'mContactStatus'");
    view = finder.findRequiredView(source, R.id.papa_password_status, "field 'mPwdStatus'");
    target.mPwdStatus = finder.castView(view, R.id.papa_password_status, "field 'mPwdStatus'");
    // The container is kept as a plain View, so no cast is needed, and it also gets the click
    // handler.
    view = finder.findRequiredView(source, R.id.papa_pwdset_container, "field 'mPwdContainer' and method 'onClick'");
    target.mPwdContainer = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.papa_contactset_container, "field 'mContactContainer' and method 'onClick'");
    target.mContactContainer = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The question view only gets a click handler; no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.question, "method 'onClick'");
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
    target.mContactStatus = null;
    target.mPwdStatus = null;
    target.mPwdContainer = null;
    target.mContactContainer = null;
  }
}
