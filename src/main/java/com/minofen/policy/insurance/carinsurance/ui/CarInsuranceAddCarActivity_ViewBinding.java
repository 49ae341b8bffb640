/*
 * Binds CarInsuranceAddCarActivity's form views by id and sends clicks from eight views to its
 * single onClick, which tells them apart by view id. Four of those views (carLicense, etBrand,
 * confitmBtn, tvRegisterTime) are also stored in activity fields, three EditTexts are bound as
 * fields only, and q1, q2, q3 and arrow are bound only for clicks. Each clickable view is kept in
 * a view field so unbind can remove its listener, and a second unbind throws
 * IllegalStateException.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsuranceAddCarActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; null means the bindings are already cleared.
   */
  private CarInsuranceAddCarActivity target;

  private View viewConfirm;

  private View viewCarLicense;

  private View viewQ1;

  private View viewQ2;

  private View viewQ3;

  private View viewRegisterTime;

  private View viewBrand;

  private View viewArrow;

  @UiThread
  public CarInsuranceAddCarActivity_ViewBinding(CarInsuranceAddCarActivity target, View source) {
    this.target = target;

    // Holds each clickable view just long enough to store it in its field and attach a listener.
    View view;
    // These three EditTexts take no clicks, so they are only looked up and cast.
    target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'etPlate'", EditText.class);
    target.etEngine = Utils.findRequiredViewAsType(source, R.id.et_engine, "field 'etEngine'", EditText.class);
    target.etVinno = Utils.findRequiredViewAsType(source, R.id.et_vinno, "field 'etVinno'", EditText.class);
    // Looked up once as a plain View for the listener; castView then checks it is a TextView
    // before it goes into the field, and throws IllegalStateException naming carLicense on a
    // mismatch.
    view = Utils.findRequiredView(source, R.id.car_license, "field 'carLicense' and method 'onClick'");
    target.carLicense = Utils.castView(view, R.id.car_license, "field 'carLicense'", TextView.class);
    viewCarLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as TextView to match the activity's field type; its taps reach the same brand branch
    // of onClick as arrow.
    view = Utils.findRequiredView(source, R.id.et_brand, "field 'etBrand' and method 'onClick'");
    target.etBrand = Utils.castView(view, R.id.et_brand, "field 'etBrand'", TextView.class);
    viewBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm button's taps start checkInput and the save request in onClick.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confitmBtn' and method 'onClick'");
    target.confitmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confitmBtn'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime' and method 'onClick'");
    target.tvRegisterTime = Utils.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    viewRegisterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // q1, q2 and q3 have no field, and onClick sends all three to the same showTips call.
    view = Utils.findRequiredView(source, R.id.q1, "method 'onClick'");
    viewQ1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.q2, "method 'onClick'");
    viewQ2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.q3, "method 'onClick'");
    viewQ3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // arrow is bound for clicks only and leads to the brand screen like etBrand.
    view = Utils.findRequiredView(source, R.id.arrow, "method 'onClick'");
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

    /**
     * Nulls this.target before anything else, so a repeated call throws. It then clears the seven
     * activity fields, then the eight listeners.
     */
    @Override
    public void unbind() {
        CarInsuranceAddCarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etPlate = null;
        target.etEngine = null;
        target.etVinno = null;
        target.carLicense = null;
        target.etBrand = null;
        target.confitmBtn = null;
        target.tvRegisterTime = null;
        // Each listener holds the activity through the target captured in the constructor, so
        // removing it is what lets these views drop their reference to the activity.
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
        this.viewCarLicense.setOnClickListener(null);
        this.viewCarLicense = null;
        this.viewQ1.setOnClickListener(null);
        this.viewQ1 = null;
        this.viewQ2.setOnClickListener(null);
        this.viewQ2 = null;
        this.viewQ3.setOnClickListener(null);
        this.viewQ3 = null;
        this.viewRegisterTime.setOnClickListener(null);
        this.viewRegisterTime = null;
        this.viewBrand.setOnClickListener(null);
        this.viewBrand = null;
        this.viewArrow.setOnClickListener(null);
        this.viewArrow = null;
    }
}
