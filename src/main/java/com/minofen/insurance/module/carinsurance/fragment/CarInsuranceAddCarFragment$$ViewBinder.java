/*
 * Connects CarInsuranceAddCarFragment to its inflated layout. bind looks up each required view in
 * source and casts it into the matching fragment field. For clickable ids it also attaches a
 * debouncing listener that forwards to the fragment's onClick. ButterKnife.bind(this, view) in the
 * fragment finds this class by name and calls bind, so every id here must exist in the layout or
 * findRequiredView throws. unbind sets the seven view fields back to null.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class CarInsuranceAddCarFragment$$ViewBinder<T extends CarInsuranceAddCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only feeds the error message that is thrown when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.et_plate, "field 'etPlate'");
    target.etPlate = finder.castView(view, R.id.et_plate, "field 'etPlate'");
    view = finder.findRequiredView(source, R.id.et_engine, "field 'etEngine'");
    target.etEngine = finder.castView(view, R.id.et_engine, "field 'etEngine'");
    view = finder.findRequiredView(source, R.id.et_vinno, "field 'etVinno'");
    target.etVinno = finder.castView(view, R.id.et_vinno, "field 'etVinno'");
    view = finder.findRequiredView(source, R.id.car_license, "field 'carLicense' and method 'onClick'");
    target.carLicense = finder.castView(view, R.id.car_license, "field 'carLicense'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_brand, "field 'etBrand' and method 'onClick'");
    target.etBrand = finder.castView(view, R.id.et_brand, "field 'etBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confitmBtn' and method 'onClick'");
    target.confitmBtn = finder.castView(view, R.id.confirm_btn, "field 'confitmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime' and method 'onClick'");
    target.tvRegisterTime = finder.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // q1, q2, q3 and arrow have no field; they are looked up only to route their clicks into the
    // same onClick switch.
    view = finder.findRequiredView(source, R.id.q1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.q2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.q3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etPlate = null;
    target.etEngine = null;
    target.etVinno = null;
    target.carLicense = null;
    target.etBrand = null;
    target.confitmBtn = null;
    target.tvRegisterTime = null;
  }
}
