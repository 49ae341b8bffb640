/*
 * Connects the setting screen's company, date and confirm views to its fields and sends clicks on
 * them, and on the arrow view, to the activity's onClick through debouncing listeners. Each of the
 * first three views is looked up once and then cast to its field type, so one lookup serves both
 * the field and its listener. unbind nulls the three fields and then removes the listener from
 * each saved view before dropping it.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsuranceSettingActivity_ViewBinding implements Unbinder {
  private CarInsuranceSettingActivity target;

  /**
   * These four saved views exist so unbind can remove the listeners the constructor set on them.
   */
  private View etCompanyView;

  private View etDateView;

  private View confirmBtnView;

  private View arrow1View;

  @UiThread
  public CarInsuranceSettingActivity_ViewBinding(final CarInsuranceSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.et_company, "field 'etCompanyName' and method 'onClick'");
    target.etCompanyName = Utils.castView(view, R.id.et_company, "field 'etCompanyName'", TextView.class);
    etCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'onClick'");
    target.etDate = Utils.castView(view, R.id.et_date, "field 'etDate'", TextView.class);
    etDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrow has no field in the activity, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.arrow1, "method 'onClick'");
    arrow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarInsuranceSettingActivity target = this.target;
    // A second unbind throws here, because target was cleared the first time.
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.etDate = null;
    target.confirmBtn = null;

    etCompanyView.setOnClickListener(null);
    etCompanyView = null;
    etDateView.setOnClickListener(null);
    etDateView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    arrow1View.setOnClickListener(null);
    arrow1View = null;
  }
}
