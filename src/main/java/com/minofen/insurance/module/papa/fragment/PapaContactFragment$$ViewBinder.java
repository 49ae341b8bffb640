/*
 * Connects a PapaContactFragment to its views. tv2 is stored as mPhone and tv1 as mName, and taps
 * on bottom_btn reach onClick through a debouncing listener. unbind drops both text-view
 * references.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaContactFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Note the pairing: tv2 holds the phone and tv1 the name, matching the @Bind annotations in
    // the fragment.
    view = finder.findRequiredView(source, R.id.tv2, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.tv2, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv1, "field 'mName'");
    // The button has no field; findRequiredView still throws if it is absent.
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
    // Only the two fields are cleared; the button listener stays.
    target.mPhone = null;
    target.mName = null;
  }
}
