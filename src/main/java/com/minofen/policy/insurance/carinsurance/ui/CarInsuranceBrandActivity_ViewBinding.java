/*
 * Binds CarInsuranceBrandActivity's single ListView by id, throwing IllegalStateException if the
 * layout lacks it. unbind clears that field and throws if called a second time.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsuranceBrandActivity_ViewBinding implements Unbinder {
  private CarInsuranceBrandActivity target;

  @UiThread
  public CarInsuranceBrandActivity_ViewBinding(CarInsuranceBrandActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

    @Override
    public void unbind() {
        CarInsuranceBrandActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.list = null;
    }
}
