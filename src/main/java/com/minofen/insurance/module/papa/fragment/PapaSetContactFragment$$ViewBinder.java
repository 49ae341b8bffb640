/*
 * Connects a PapaSetContactFragment to its six views. rightline and rightcircle are stored as
 * plain Views, righttext and the two edit texts are cast to their field types, and next_btn is
 * both stored and wired to onClick. unbind nulls all six fields.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class PapaSetContactFragment$$ViewBinder<T extends com.minofen.insurance.module.papa.fragment.PapaSetContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields need no cast; any view type under these ids is accepted.
    view = finder.findRequiredView(source, R.id.rightline, "field 'mRightLine'");
    target.mRightLine = view;
    view = finder.findRequiredView(source, R.id.rightcircle, "field 'mRightCircle'");
    target.mRightCircle = view;
    view = finder.findRequiredView(source, R.id.righttext, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.righttext, "field 'mRightText'");
    // This one view fills a field and also gets the listener, so the error text names both uses.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Cast checks that et_phoneno fits the EditText field; a mismatched view type throws.
    view = finder.findRequiredView(source, R.id.et_phoneno, "field 'mEditTextPhone'");
    target.mEditTextPhone = finder.castView(view, R.id.et_phoneno, "field 'mEditTextPhone'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEditTextName'");
    target.mEditTextName = finder.castView(view, R.id.et_name, "field 'mEditTextName'");
  }

  @Override
  public void unbind(T target) {
    // All six references are dropped, but the click listener stays on next_btn.
    target.mRightLine = null;
    target.mRightCircle = null;
    target.mRightText = null;
    target.mNextBtn = null;
    target.mEditTextPhone = null;
    target.mEditTextName = null;
  }
}
