/*
 * Connects the second brand detail screen's head holder to the title view found in its inflated
 * layout, casting it to TextView. unbind clears the stored holder first and then the title field.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsuranceBrandDetail2Activity$HeadViewHolder_ViewBinding implements Unbinder {
  private CarInsuranceBrandDetail2Activity.HeadViewHolder target;

  @UiThread
  public CarInsuranceBrandDetail2Activity$HeadViewHolder_ViewBinding(
      CarInsuranceBrandDetail2Activity.HeadViewHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    CarInsuranceBrandDetail2Activity.HeadViewHolder target = this.target;
    // The stored target doubles as a guard: once nulled, calling unbind again raises an exception
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
  }
}
