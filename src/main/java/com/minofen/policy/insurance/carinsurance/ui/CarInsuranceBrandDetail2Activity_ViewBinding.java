/*
 * Connects the second brand detail screen's list, choice cover and choice list fields to views in
 * the source, and routes clicks on the two choose views to the activity's onClick through
 * debouncing listeners. Only the choose views are kept in fields, because they carry listeners
 * that unbind must remove. unbind nulls the three activity fields first and then detaches and
 * drops each saved choose view.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.PullUpLoadMoreListView;
import com.minofen.policy.R;

public class CarInsuranceBrandDetail2Activity_ViewBinding implements Unbinder {
  private CarInsuranceBrandDetail2Activity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View choose1View;

  private View choose2View;

  @UiThread
  public CarInsuranceBrandDetail2Activity_ViewBinding(final CarInsuranceBrandDetail2Activity target,
      View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullUpLoadMoreListView.class);
    target.choiceCover = Utils.findRequiredViewAsType(source, R.id.choice_cover, "field 'choiceCover'", ViewGroup.class);
    target.choiceList = Utils.findRequiredViewAsType(source, R.id.choice_list, "field 'choiceList'", ListView.class);
    // The choose views are looked up without a cast, since only their click listener is needed and
    // no activity field holds them.
    view = Utils.findRequiredView(source, R.id.choose1, "method 'onClick'");
    choose1View = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap normally
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose2, "method 'onClick'");
    choose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarInsuranceBrandDetail2Activity target = this.target;
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.choiceCover = null;
    target.choiceList = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    choose1View.setOnClickListener(null);
    choose1View = null;
    choose2View.setOnClickListener(null);
    choose2View = null;
  }
}
