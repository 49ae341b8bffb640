/*
 * Binds the company list activity's mList field to the ListView with id list and clears it in
 * unbind, which throws if called a second time.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsuranceListActivity_ViewBinding implements Unbinder {
  private CarInsuranceListActivity target;

  @UiThread
  public CarInsuranceListActivity_ViewBinding(CarInsuranceListActivity target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or it is not a ListView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
  }

  @Override
  public void unbind() {
    CarInsuranceListActivity target = this.target;
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
