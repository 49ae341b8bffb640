/*
 * Binds the first brand detail screen's list field to the ListView with id list inside the source
 * view and clears it on unbind; the constructor throws if that view is missing or not a ListView.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsuranceBrandDetail1Activity_ViewBinding implements Unbinder {
  private CarInsuranceBrandDetail1Activity target;

  @UiThread
  public CarInsuranceBrandDetail1Activity_ViewBinding(CarInsuranceBrandDetail1Activity target,
      View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    CarInsuranceBrandDetail1Activity target = this.target;
    // Throws on any repeat call, because the first call already nulled target.
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
