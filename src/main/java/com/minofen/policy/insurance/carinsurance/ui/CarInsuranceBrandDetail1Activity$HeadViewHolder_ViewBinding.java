/*
 * Wires the first brand detail screen's head holder to its title view and releases it again. The
 * constructor looks up the required title view by id and casts it into titleText. unbind drops
 * both the holder reference and that field.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsuranceBrandDetail1Activity$HeadViewHolder_ViewBinding implements Unbinder {
  private CarInsuranceBrandDetail1Activity.HeadViewHolder target;

  @UiThread
  public CarInsuranceBrandDetail1Activity$HeadViewHolder_ViewBinding(
      CarInsuranceBrandDetail1Activity.HeadViewHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    CarInsuranceBrandDetail1Activity.HeadViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind lands here and throws; each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
  }
}
