/*
 * Binds CarInsuranceBrandDetail2Fragment's load-more list, the cover view group and the choice
 * list. It also sends clicks on choose1 and choose2 to the fragment's onClick through debouncing
 * listeners. ButterKnife.bind in onCreateView triggers bind, and any missing id throws from
 * findRequiredView.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.view.PullUpLoadMoreListView;

public class CarInsuranceBrandDetail2Fragment$$ViewBinder<T extends CarInsuranceBrandDetail2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.choice_cover, "field 'choiceCover'");
    target.choiceCover = finder.castView(view, R.id.choice_cover, "field 'choiceCover'");
    view = finder.findRequiredView(source, R.id.choice_list, "field 'choiceList'");
    target.choiceList = finder.castView(view, R.id.choice_list, "field 'choiceList'");
    // choose1 and choose2 have no field; they are looked up only to attach the click forwarder.
    view = finder.findRequiredView(source, R.id.choose1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The two click listeners are not removed here; only the three fields are cleared.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.choiceCover = null;
    target.choiceList = null;
  }
}
